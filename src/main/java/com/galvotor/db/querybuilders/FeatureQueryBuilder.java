/*
 * Builds the query over the features table; when an id is given it narrows the query to that
 * feature and joins its client ids, and the default projection includes client_id.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Feature;

import java.util.Map;

public class FeatureQueryBuilder extends QueryBuilder {

    public static final String[] FEATURE_WITH_CLIENT_ID_PROJECTION = {"_id",
            "display_value",
            "updated_on",
            "client_id"};

    public FeatureQueryBuilder(String[] projection, Map<String, Object> params) {
        super("features", Feature.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            // LEFT OUTER keeps the feature even when it has no client id, while a feature with
            // several client ids yields one row per id.
            mSqlBuilder.joins("LEFT OUTER JOIN feature_client_ids ON feature_client_ids.feature_id = features._id")
                    .where("features._id = ?", id);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return FEATURE_WITH_CLIENT_ID_PROJECTION;
    }
}
