/*
 * Builds a query over the actions table from string parameters. Each non-empty parameter among
 * source, from id, from type, target id, target type, sync state and action type adds one equality
 * condition, and the value is bound to "?" instead of being written into the SQL. The full_query
 * parameter optionally left-joins the items table so that item columns can come back alongside
 * each action.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Action;

import java.util.Map;

public class ActionQueryBuilder extends QueryBuilder {
    public static final String FULL_QUERY_PARAM = "full_query";
    public static final String FROM_ID_PARAM = "from_id";
    public static final String FROM_TYPE_ID_PARAM = "from_type_id";
    public static final String TARGET_ID_PARAM = "target_id";
    public static final String TARGET_TYPE_ID_PARAM = "target_type_id";
    public static final String SYNC_STATE_ID_PARAM = "sync_state_id";
    public static final String ACTION_TYPE_PARAM = "action_type";
    public static final String SOURCE_PARAM = "source";

    /**
     * This lists the actions columns by name; getDefaultProjection returns Action.PROJECTION
     * rather than this array.
     */
    public static final String[] ACTIONS_PROJECTION = {
            "_id",
            "from_id",
            "from_type_id",
            "action_time",
            "action_type",
            "conference_id",
            "error",
            "source",
            "sync_state_id",
            "target_id",
            "target_type_id",
            "target_display_value",
            "target_icon_uri"
    };

    public ActionQueryBuilder(String[] projection, Map<String, Object> params) {
        super("actions", Action.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // The base parameters are read before the conditions below are added, and the conditions
        // are added in the order of these calls.
        super.readParams();

        readFullQuery();
        readFromId();
        readFromTypeId();
        readTargetId();
        readTargetTypeId();
        readSyncStateId();
        readActionType();
        readSource();
    }

    public void readSource() {
        final String source = getQueryParameter(SOURCE_PARAM);
        if (!StringUtils.isEmpty(source)) {
            // The value is bound as a parameter, so a null or empty source never reaches this
            // clause.
            mSqlBuilder.where("actions.source IS NOT NULL AND actions.source = ?", source);
        }
    }
    public void readFullQuery() {
        final String fullQuery = getQueryParameter(FULL_QUERY_PARAM);
        // The join is added only when the text parses as true, which Boolean.parseBoolean accepts
        // case-insensitively; for example, "TRUE" adds it, but "1" or "yes" do not.
        if (!StringUtils.isEmpty(fullQuery) && Boolean.parseBoolean(fullQuery)) {
            // the target may or may not be part of the items table,
            // so use a left outer join
            mSqlBuilder.joins("LEFT OUTER JOIN items ON items.z_id = actions.target_id AND actions.target_type_id = items.z_type_id");
        }
    }

    public void readFromId() {
        final String fromId = getQueryParameter(FROM_ID_PARAM);
        // An empty or missing from_id adds no condition, so all senders match.
        if (!StringUtils.isEmpty(fromId)) {
            mSqlBuilder.where("actions.from_id = ?", fromId);
        }
    }

    public void readFromTypeId() {
        final String fromTypeId = getQueryParameter(FROM_TYPE_ID_PARAM);
        if (!StringUtils.isEmpty(fromTypeId)) {
            mSqlBuilder.where("actions.from_type_id = ?", fromTypeId);
        }
    }

    public void readTargetId() {
        final String targetId = getQueryParameter(TARGET_ID_PARAM);
        if (!StringUtils.isEmpty(targetId)) {
            // Only target_id is filtered here. Pairing it with target_type_id needs that parameter
            // as well, which readTargetTypeId adds separately.
            mSqlBuilder.where("actions.target_id = ?", targetId);
        }
    }

    public void readTargetTypeId() {
        final String targetTypeId = getQueryParameter(TARGET_TYPE_ID_PARAM);
        if (!StringUtils.isEmpty(targetTypeId)) {
            mSqlBuilder.where("actions.target_type_id = ?", targetTypeId);
        }
    }

    public void readSyncStateId() {
        final String syncStateId = getQueryParameter(SYNC_STATE_ID_PARAM);
        if (!StringUtils.isEmpty(syncStateId)) {
            mSqlBuilder.where("actions.sync_state_id = ?", syncStateId);
        }
    }

    public void readActionType() {
        final String actionType = getQueryParameter(ACTION_TYPE_PARAM);
        if (!StringUtils.isEmpty(actionType)) {
            mSqlBuilder.where("actions.action_type = ?", actionType);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Action.PROJECTION;
    }
}
