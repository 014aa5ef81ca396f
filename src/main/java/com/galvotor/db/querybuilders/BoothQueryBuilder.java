/*
 * Builds a query over booths. It can filter by exhibitor_id and, when join_features parses as
 * true, can chain left joins from booth to feature, from feature to map_features, and from there
 * to maps. Because the joins are outer joins, booths with no feature or map still appear, with
 * null columns for the missing parts.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Booth;

import java.util.Map;

public class BoothQueryBuilder extends QueryBuilder {
    public static final String EXHIBITOR_ID_PARAM = "exhibitor_id";
    public static final String JOIN_FEATURES_PARAM = "join_features";

    /**
     * This lists the booth columns by name; getDefaultProjection returns Booth.PROJECTION rather
     * than this array.
     */
    public static final String[] BOOTHS_PROJECTION = new String[]{
            "_id",
            "feature_id",
            "exhibitor_id",
            "booth_name",
            "building_name",
            "map_id",
            "map_viewer"
    };

    public BoothQueryBuilder(String[] projection, Map<String, Object> params) {
        super("booths", Booth.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // Base parameters are read first, and then the exhibitor filter and the optional joins
        // follow.
        super.readParams();

        readExhibitorId();
        readJoinFeatures();
    }

    public void readExhibitorId() {
        final String exhibitorId = getQueryParameter(EXHIBITOR_ID_PARAM);
        if (!StringUtils.isEmpty(exhibitorId)) {
            mSqlBuilder.where("booths.exhibitor_id = ?", exhibitorId);
        }
    }

    public void readJoinFeatures() {
        final String joinFeatures = getQueryParameter(JOIN_FEATURES_PARAM);
        // Only text that parses as true adds the joins; for example, "yes" leaves the query
        // unjoined.
        if (!StringUtils.isEmpty(joinFeatures) && Boolean.parseBoolean(joinFeatures)) {
            // The joins are added in dependency order, because each one refers to a table joined
            // before it.
            mSqlBuilder.joins("LEFT OUTER JOIN features ON features._id = booths.feature_id")
                    .joins("LEFT OUTER JOIN map_features ON map_features.features_id = features._id")
                    .joins("LEFT OUTER JOIN maps ON map_features.map_id = maps._id");
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Booth.PROJECTION;
    }
}
