/*
 * Builds queries on recommendations, always joined to the items row of each recommendation's
 * target, with four independent optional filters on the source and target columns. Each filter is
 * added only when its parameter is non-empty, and none depends on another.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Recommendation;

import java.util.Map;

public class RecommendationQueryBuilder extends QueryBuilder {
    public static final String FROM_ID_PARAM = "from_id";
    public static final String FROM_TYPE_ID_PARAM = "from_type_id";
    public static final String TARGET_ID_PARAM = "target_id";
    public static final String TARGET_TYPE_ID_PARAM = "target_type_id";

    public RecommendationQueryBuilder(String[] projection, Map<String, Object> params) {
        super("recommendations", Recommendation.PROJECTION_MAP, projection, params);
    }

    public void readParams() {
        super.readParams();

        // An inner join, so recommendations whose target has no item row with the same id and type
        // are never returned; it is added on every query, with or without filters.
        mSqlBuilder
                .joins("JOIN items ON items.z_id = recommendations.target_id AND items.z_type_id = recommendations.target_type_id");

        readFromId();
        readFromTypeId();
        readTargetId();
        readTargetTypeId();
    }

    public void readFromId() {
        String fromId = getQueryParameter(FROM_ID_PARAM);
        if (!StringUtils.isEmpty(fromId)) {
            mSqlBuilder.where("recommendations.from_id = ?", fromId);
        }
    }

    public void readFromTypeId() {
        String fromTypeId = getQueryParameter(FROM_TYPE_ID_PARAM);
        if (!StringUtils.isEmpty(fromTypeId)) {
            mSqlBuilder.where("recommendations.from_type_id = ?", fromTypeId);
        }
    }

    public void readTargetId() {
        String targetId = getQueryParameter(TARGET_ID_PARAM);
        if (!StringUtils.isEmpty(targetId)) {
            // target_id is filtered on its own, so target_id=7 without target_type_id matches
            // recommendations with target id 7 in every target type.
            mSqlBuilder.where("recommendations.target_id = ?", targetId);
        }
    }

    public void readTargetTypeId() {
        String targetTypeId = getQueryParameter(TARGET_TYPE_ID_PARAM);
        if (!StringUtils.isEmpty(targetTypeId)) {
            mSqlBuilder.where("recommendations.target_type_id = ?", targetTypeId);
        }
    }

    public String[] getDefaultProjection() {
        return Recommendation.PROJECTION;
    }
}
