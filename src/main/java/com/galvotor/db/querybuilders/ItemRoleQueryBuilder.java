/*
 * Filters the item_roles table by source id, source type and role, binding each value only when
 * its parameter is non-empty. A query_type of 1 inner-joins items under the alias target_items,
 * matching each role's target_id and target_type_id. meeting_participant then left-joins users
 * against target_items, so it works only together with query_type 1, which introduces that alias.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.ItemRole;

import java.util.Map;

public class ItemRoleQueryBuilder extends QueryBuilder {
    public static final int QUERY_TYPE_TARGET_ITEMS = 1;

    /**
     * Gives the columns for query_type 1, combining role fields with target item display data and
     * user_organization from the users join.
     */
    public static final String[] TARGET_ITEMS_PROJECTION = {
            "role_id",
            "info",
            "source_id", "source_type_id",
            "target_id", "target_type_id",
            "target_display_value", "target_icon_uri", "user_organization"
    };

    public static final String MEETING_PARTICIPANT_PARAM = "meeting_participant";

    public static final String SOURCE_ID_PARAM = "source_id";
    public static final String SOURCE_TYPE_ID_PARAM = "source_type_id";
    public static final String ROLE_ID_PARAM = "role_id";

    public ItemRoleQueryBuilder(String[] projection, Map<String, Object> params) {
        super("item_roles", ItemRole.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        final String sourceId = getQueryParameter(SOURCE_ID_PARAM);
        if (!StringUtils.isEmpty(sourceId)) {
            mSqlBuilder.where("item_roles.source_id = ?", sourceId);
        }

        final String sourceTypeId = getQueryParameter(SOURCE_TYPE_ID_PARAM);
        if (!StringUtils.isEmpty(sourceTypeId)) {
            mSqlBuilder.where("item_roles.source_type_id = ?", sourceTypeId);
        }

        final String roleId = getQueryParameter(ROLE_ID_PARAM);
        if (!StringUtils.isEmpty(roleId)) {
            mSqlBuilder.where("item_roles.role_id = ?", roleId);
        }

        final String queryType = getQueryParameter("query_type");
        // Integer.parseInt throws NumberFormatException for a non-numeric query_type; any number
        // other than 1 adds no join.
        if (!StringUtils.isEmpty(queryType) && Integer.parseInt(queryType) == QUERY_TYPE_TARGET_ITEMS) {
            StringBuilder join = new StringBuilder();
            join.append("JOIN ").append("items").append(" AS target_items");
            join.append(" ON ");
            join.append("target_items").append(".").append("z_id").append(" = ").append("item_roles").append(".").append("target_id");
            join.append(" AND ");
            join.append("target_items").append(".").append("z_type_id").append(" = ").append("item_roles").append(".").append("target_type_id");

            mSqlBuilder.joins(join.toString());
        }

        final String meetingParticipant = getQueryParameter(MEETING_PARTICIPANT_PARAM);
        if (!StringUtils.isEmpty(meetingParticipant) && Boolean.parseBoolean(meetingParticipant)) {
            // This join is added after the target_items join, which defines the alias it refers
            // to. Users rows are matched only for targets whose z_type_id is 2, and the outer join
            // keeps the other roles.
            StringBuilder userJoin = new StringBuilder();
            userJoin.append("LEFT OUTER JOIN ").append("users").append(" ON ");
            userJoin.append("users").append(".").append("_id").append(" = target_items.z_id AND ");
            userJoin.append("target_items.z_type_id").append(" = ").append(2);

            mSqlBuilder.joins(userJoin.toString());
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return ItemRole.PROJECTION;
    }
}
