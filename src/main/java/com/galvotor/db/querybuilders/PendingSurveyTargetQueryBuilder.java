/*
 * Narrows a query on pending_survey_targets using up to three optional request parameters, layered
 * on the order, limit and distinct handling of the base builder. The base constructor invokes
 * readParams, which first applies the inherited options and then each reader here. Every reader
 * adds one bound where condition only when its parameter is non-empty, so absent filters leave the
 * rows unrestricted.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.PendingSurveyTarget;

import java.util.Map;

public class PendingSurveyTargetQueryBuilder extends QueryBuilder {
    public static final String SURVEY_REQUIRED_PARAM = "survey_required";
    public static final String TARGET_Z_ID_PARAM = "target_z_id";
    public static final String TARGET_Z_TYPE_ID_PARAM = "target_z_type_id";

    public PendingSurveyTargetQueryBuilder(String[] projection, Map<String, Object> params) {
        super("pending_survey_targets", PendingSurveyTarget.PROJECTION_MAP, projection, params);
    }

    public void readParams() {
        super.readParams();

        readSurveyRequired();
        readTargetZIdParam();
        readTargetZTypeIdParam();
    }

    public void readSurveyRequired() {
        String surveyRequired = getQueryParameter(SURVEY_REQUIRED_PARAM);
        if (! StringUtils.isEmpty(surveyRequired)) {
            // The raw string is bound against the required column, so the caller must pass the
            // value in the form that column stores.
            mSqlBuilder.where("pending_survey_targets.required = ?", surveyRequired);
        }
    }

    public void readTargetZIdParam() {
        String targetZId = getQueryParameter(TARGET_Z_ID_PARAM);
        if (! StringUtils.isEmpty(targetZId)) {
            mSqlBuilder.where("pending_survey_targets.target_z_id = ?", targetZId);
        }
    }

    public void readTargetZTypeIdParam() {
        String targetZTypeId = getQueryParameter(TARGET_Z_TYPE_ID_PARAM);
        if (! StringUtils.isEmpty(targetZTypeId)) {
            mSqlBuilder.where("pending_survey_targets.target_z_type_id = ?", targetZTypeId);
        }
    }

    public String[] getDefaultProjection() {
        return PendingSurveyTarget.PROJECTION;
    }
}
