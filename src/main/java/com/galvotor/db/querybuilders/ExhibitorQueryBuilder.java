/*
 * Builds the query over the exhibitors table. After the base item reading, readFullQuery may add
 * joins to items, my_items, sponsorships, booths and maps, grouped to one row per exhibitor. The
 * later steps for id, sponsor, exhibitor, mine, EMS state, my exhibitors and feature client id
 * each add a filter. readMine and readMyExhibitors refer to the my_items and items aliases that
 * readFullQuery joins, and readFullQuery runs before them.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Exhibitor;

import java.util.Map;

public class ExhibitorQueryBuilder extends ItemQueryBuilder {

    public static final String FULL_QUERY_PARAM = "full_query";
    public static final String SPONSOR_PARAM = "sponsor";
    public static final String EXHIBITOR_PARAM = "exhibitor";
    public static final String MINE_PARAM = "mine";
    public static final String FEATURE_CLIENT_ID_PARAM = "feature_client_id";
    public static final String EMS_ACTIVATED_PARAM = "ems_activated";
    public static final String MY_EXHIBITORS_PARAM = "my_exhibitors";

    /**
     * Same columns as LIST_PROJECTION.
     */
    public static final String[] RECOMMENDED_LIST_PROJECTION = {"_id",
                "sponsor",
                "sponsorship_name",
                "booth",
                "is_my_exhibitor",
                "contact_count",
                "name",
                "content",
                "icon_uri",
                "booth_names",
                "building_names",
                "feature_ids",
                "map_ids",
                "map_viewers",
                "pending_actions",
                "has_collateral"};

    /**
     * RECOMMENDED_LIST_PROJECTION plus the recommendation weight and reason columns.
     */
    public static final String[] RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT = {"_id",
            "sponsor",
            "sponsorship_name",
            "booth",
            "is_my_exhibitor",
            "contact_count",
            "name",
            "content",
            "icon_uri",
            "booth_names",
            "building_names",
            "feature_ids",
            "map_ids",
            "map_viewers",
            "pending_actions",
            "has_collateral",
            "recommendation_weight",
            "recommendation_reason"};

    public static final String[] LIST_PROJECTION = {"_id",
                "sponsor",
                "sponsorship_name",
                "booth",
                "is_my_exhibitor",
                "contact_count",
                "name",
                "content",
                "icon_uri",
                "booth_names",
                "building_names",
                "feature_ids",
                "map_ids",
                "map_viewers",
                "pending_actions",
                "has_collateral"};
    
    public ExhibitorQueryBuilder(String[] projection, Map<String, Object> params) {
        super("exhibitors", Exhibitor.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();
        readFullQuery();
        readId();
        readSponsor();
        readExhibitor();
        readMine();
        readEmsActivated();
        readMyExhibitors();
        readFeatureClientId();
        readRecommendedOptional();
    }

    public void readId() {
        String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("exhibitors._id = ?", id);
        }
    }

    /**
     * Only the text "true", in any case, enables the joins; values such as "1" or "yes" parse as
     * false and add nothing.
     */
    public void readFullQuery() {
        String fullQuery = getQueryParameter(FULL_QUERY_PARAM);
        if (!StringUtils.isEmpty(fullQuery) && Boolean.parseBoolean(fullQuery)) {
            // Item type 3 marks exhibitors; the booth and map joins are LEFT OUTER, so exhibitors
            // with no booth stay in.
            mSqlBuilder.joins("JOIN items ON items.z_id = exhibitors._id AND items.z_type_id = 3")
                    .joins("LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id")
                    .joins("LEFT OUTER JOIN collateral_owners ON collateral_owners.z_id = items.z_id AND collateral_owners.z_type_id = items.z_type_id")
                    .joins("LEFT OUTER JOIN sponsorships ON sponsorships._id = exhibitors.sponsorship_id")
                    .joins("LEFT OUTER JOIN booths ON booths.exhibitor_id = exhibitors._id")
                    .joins("LEFT OUTER JOIN features ON features._id = booths.feature_id")
                    .joins("LEFT OUTER JOIN map_features ON map_features.feature_id = features._id")
                    .joins("LEFT OUTER JOIN maps ON map_features.map_id = maps._id")
                        // group by the exhibitor id so the booth and map joins yield one row per exhibitor
                    .groupBy("exhibitors._id");

            joinGroupedActions();
        }
    }

    /**
     * The fc_ aliases keep these inner joins apart from the booths and features joins of
     * readFullQuery; an exhibitor matches when any of its booths has a feature carrying the client
     * id.
     */
    public void readFeatureClientId() {
        String featureClientId = getQueryParameter(FEATURE_CLIENT_ID_PARAM);
        if (!StringUtils.isEmpty(featureClientId)) {
            mSqlBuilder.joins("JOIN booths AS fc_booths ON fc_booths.exhibitor_id = exhibitors._id")
                    .joins("JOIN features AS fc_features ON fc_features._id = fc_booths.feature_id")
                    .joins("JOIN feature_client_ids ON feature_client_ids.feature_id = fc_features._id")
                    .where("feature_client_ids.client_id = ?",
                           featureClientId);
        }
    }

    /**
     * Any non-empty value other than "true" selects non-sponsors; e.g. "false" and "no" both give
     * sponsor = 0.
     */
    public void readSponsor() {
        String isSponsor = getQueryParameter(SPONSOR_PARAM);
        if (!StringUtils.isEmpty(isSponsor)) {
            if (Boolean.parseBoolean(isSponsor)) {
                mSqlBuilder.where("exhibitors.sponsor = 1");
            } else {
                mSqlBuilder.where("exhibitors.sponsor = 0");
            }
        }
    }

    /**
     * Same parsing as readSponsor, applied to the exhibitors.exhibitor column.
     */
    public void readExhibitor() {
        String isExhibitor = getQueryParameter(EXHIBITOR_PARAM);
        if (!StringUtils.isEmpty(isExhibitor)) {
            if (Boolean.parseBoolean(isExhibitor)) {
                mSqlBuilder.where("exhibitors.exhibitor = 1");
            } else {
                mSqlBuilder.where("exhibitors.exhibitor = 0");
            }
        }
    }

    /**
     * "true" keeps exhibitors found in my_items, and any other non-empty value keeps only those
     * not found there.
     */
    public void readMine() {
        String isMine = getQueryParameter(MINE_PARAM);
        if (!StringUtils.isEmpty(isMine)) {
            if (Boolean.parseBoolean(isMine)) {
                mSqlBuilder.where("my_items.z_id IS NOT NULL");
            } else {
                mSqlBuilder.where("my_items.z_id IS NULL");
            }
        }
    }

    /**
     * The inner join drops exhibitors that have no ems_states row, whichever value is given.
     */
    public void readEmsActivated() {
        String emsActivated = getQueryParameter(EMS_ACTIVATED_PARAM);
        if (!StringUtils.isEmpty(emsActivated)) {
            mSqlBuilder.joins("JOIN ems_states ON ems_states.exhibitor_id = exhibitors._id");
            if (Boolean.parseBoolean(emsActivated)) {
                mSqlBuilder.where("ems_states.ems_activated = 1");
            } else {
                mSqlBuilder.where("ems_states.ems_activated = 0");
            }
        }
    }

    /**
     * Keeps exhibitors linked to the current user by role 3001, from the exhibitor item to a user
     * target of type 2; ec_ir is aliased to stay apart from other item_roles joins, and only
     * "true" enables the filter.
     */
    public void readMyExhibitors() {
        String myExhibitors = getQueryParameter(MY_EXHIBITORS_PARAM);
        if (!StringUtils.isEmpty(myExhibitors) && Boolean.parseBoolean(myExhibitors)) {
            String currentUserId = getQueryParameter("current_user_id");
            mSqlBuilder.joins("JOIN item_roles AS ec_ir ON ec_ir.source_id = items.z_id AND ec_ir.source_type_id = items.z_type_id AND ec_ir.role_id = 3001 AND ec_ir.target_type_id = 2");
            mSqlBuilder.where("ec_ir.target_id = ?", String.valueOf(currentUserId));
        }
    }
}
