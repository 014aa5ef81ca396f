/*
 * Builds queries on posters from optional parameters layered on the ItemQueryBuilder and base
 * options. readFullQuery runs first. When full_query is true it joins the poster's item row, the
 * my_items entry, collateral owners, the location feature with its map, and grouped actions.
 * readEventId and readMine then refer to the items and my_items tables joined there. The remaining
 * readers each add one bound condition when their parameter is non-empty.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Poster;

import java.util.Map;

public class PosterQueryBuilder extends ItemQueryBuilder {

    public static final String FULL_QUERY_PARAM = "full_query";
    public static final String FEATURE_CLIENT_ID_PARAM = "feature_client_id";
    public static final String EVENT_ID_PARAM = "event_id";
    public static final String MINE_PARAM = "mine";
    public static final String GROUP_ID_PARAM = "group_id";
    public static final String INSTITUTION_PARAM = "institution";

    /**
     * Column names for a compact poster list row, covering location, group and map fields plus the
     * is_my_poster, pending_actions and has_collateral flags.
     */
    public static final String[] LIST_PROJECTION = new String[] {
        "_id",
        "institution",
        "location",
        "title",
        "group_names",
        "is_my_poster",
        "map_id",
        "map_viewer",
        "location_id",
        "pending_actions",
        "has_collateral"
    };

    public PosterQueryBuilder(String[] projection, Map<String, Object> params) {
        super("posters",  Poster.PROJECTION_MAP, projection, params);
    }

    public void readParams() {
        super.readParams();

        readFullQuery();
        readId();
        readFeatureClientId();
        readEventId();
        readMine();
        readGroupId();
        readInstitution();
    }

    public void readGroupId() {
        String groupId = getQueryParameter(GROUP_ID_PARAM);
        if (! StringUtils.isEmpty(groupId)) {
            // Group membership is tested through poster_groups with an IN subquery rather than an
            // added join.
            mSqlBuilder.where("posters._id IN (SELECT poster_groups.poster_id FROM poster_groups WHERE poster_groups.group_id = ?)", groupId);
        }

    }

    public void readInstitution() {
        String institution = getQueryParameter(INSTITUTION_PARAM);
        if (! StringUtils.isEmpty(institution)) {
            mSqlBuilder.where("posters.institution = ?", institution);
        }
    }

    public void readMine() {
        String mine = getQueryParameter(MINE_PARAM);

        if (! StringUtils.isEmpty(mine)) {
            // Boolean.parseBoolean is true only for "true" in any letter case, so mine=yes or
            // mine=1 selects posters with no my_items row.
            if (Boolean.parseBoolean(mine)) {
                mSqlBuilder.where("my_items.z_id IS NOT NULL");
            } else {
                mSqlBuilder.where("my_items.z_id IS NULL");
            }
        }
    }

    public void readFeatureClientId() {
        String id = getQueryParameter(FEATURE_CLIENT_ID_PARAM);

        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder
                    .joins("JOIN features AS fc_features ON fc_features._id = posters.location_id")
                    .joins("JOIN feature_client_ids ON feature_client_ids.feature_id = fc_features._id")
                    .where("feature_client_ids.client_id = ?", id);
        }
    }

    public void readEventId() {
        String eventId = getQueryParameter(EVENT_ID_PARAM);
        if (!StringUtils.isEmpty(eventId)) {
            // inner join, so the event id can be bound in the where clause instead of the join condition
            mSqlBuilder.joins("JOIN item_roles AS pe_ir ON pe_ir.source_id = items.z_id AND pe_ir.source_type_id = items.z_type_id AND " +
                "pe_ir.role_id = 8000 AND pe_ir.target_type_id = 4");
            mSqlBuilder.where("pe_ir.target_id = ?", eventId);
        }
    }

    public void readId() {
        String id = getQueryParameter(ID_PARAM);
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("posters._id = ?", id);
        }
    }

    public void readFullQuery() {
        String fullQuery = getQueryParameter(FULL_QUERY_PARAM);

        if (! StringUtils.isEmpty(fullQuery)) {
            // Any non-empty value other than "true" (in any letter case) skips every full-query
            // join, the same as leaving the parameter out.
            if (Boolean.parseBoolean(fullQuery)) {
                mSqlBuilder
                    .joins("JOIN items ON items.z_id = posters._id AND items.z_type_id = 7")
                    .joins("LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id")
                    .joins("LEFT OUTER JOIN collateral_owners ON collateral_owners.z_id = items.z_id AND collateral_owners.z_type_id = items.z_type_id")
                    .joins("LEFT OUTER JOIN features ON features._id = posters.location_id")
                    .joins("LEFT OUTER JOIN map_features ON map_features.feature_id = features._id")
                    .joins("LEFT OUTER JOIN maps ON map_features.map_id = maps._id");

                // The inherited helper is called after the items join above has been registered.
                joinGroupedActions();
            }
        }

    }

    public String[] getDefaultProjection() {
        return Poster.PROJECTION;
    }
}
