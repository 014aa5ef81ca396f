/*
 * Reads the grouped_actions view into GroupedAction objects. The view collapses the actions table
 * to one row for each combination of from and target ids and type ids, with a combined text of
 * each action's type and sync state. Because it is a view, it has create and drop statements but
 * no DELETE_SQL. Lookups pass a parameter map and projection to the inherited findByParams. The
 * resulting DbRowSet is converted with createFromRowSet (first row) or createAllFromRowSet (all
 * rows), each filling a new instance through initFromRowSet.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.GroupedAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseGroupedAction extends BaseModel {

    public static final String TABLE_NAME = "grouped_actions";

    public static final String COL_FROM_ID = "from_id";
    public static final String COL_FROM_TYPE_ID = "from_type_id";
    public static final String COL_TARGET_ID = "target_id";
    public static final String COL_TARGET_TYPE_ID = "target_type_id";
    public static final String COL_ACTION_TYPES = "action_types";

    public static final String Q_COL_FROM_ID = "grouped_actions.from_id";
    public static final String Q_COL_FROM_TYPE_ID = "grouped_actions.from_type_id";
    public static final String Q_COL_TARGET_ID = "grouped_actions.target_id";
    public static final String Q_COL_TARGET_TYPE_ID = "grouped_actions.target_type_id";
    public static final String Q_COL_ACTION_TYPES = "grouped_actions.action_types";

    /**
     * Groups actions by from_id, from_type_id, target_id and target_type_id. For each group,
     * group_concat joins the "action_type - sync_state_id" strings with commas, so two actions
     * with types 3 and 5 and sync states 1 and 2 give "3 - 1,5 - 2". No ORDER BY fixes the order
     * inside that string.
     */
    public static final String CREATE_SQL = "CREATE VIEW grouped_actions AS     SELECT actions.from_id AS from_id, actions.from_type_id AS from_type_id, actions.target_id AS target_id, actions.target_type_id AS target_type_id,       group_concat(actions.action_type || ' - ' || actions.sync_state_id) AS action_types FROM actions     GROUP BY actions.from_id, actions.from_type_id, actions.target_id, actions.target_type_id ;";
    /**
     * Only the view is dropped; the actions table it reads from is left untouched.
     */
    public static final String DROP_SQL = "DROP VIEW IF EXISTS grouped_actions;";

    public static final String[] PROJECTION = { COL_FROM_ID, COL_FROM_TYPE_ID, COL_TARGET_ID, COL_TARGET_TYPE_ID, COL_ACTION_TYPES };

    /**
     * Qualified terms such as "grouped_actions.action_types AS action_types" keep the result
     * column named as COL_ACTION_TYPES, which is the name initFromRowSet matches.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_FROM_ID, Q_COL_FROM_ID + " AS " + COL_FROM_ID);
        PROJECTION_MAP.put(COL_FROM_TYPE_ID, Q_COL_FROM_TYPE_ID + " AS " + COL_FROM_TYPE_ID);
        PROJECTION_MAP.put(COL_TARGET_ID, Q_COL_TARGET_ID + " AS " + COL_TARGET_ID);
        PROJECTION_MAP.put(COL_TARGET_TYPE_ID, Q_COL_TARGET_TYPE_ID + " AS " + COL_TARGET_TYPE_ID);
        PROJECTION_MAP.put(COL_ACTION_TYPES, Q_COL_ACTION_TYPES + " AS " + COL_ACTION_TYPES);
    }
    public long fromId;

    public int fromTypeId;

    public long targetId;

    public int targetTypeId;

    /**
     * The comma-joined "type - state" list from the view; a group with a single action holds just
     * one entry, such as "3 - 1".
     */
    public String actionTypes;

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public int getFromTypeId() {
        return fromTypeId;
    }

    public void setFromTypeId(int fromTypeId) {
        this.fromTypeId = fromTypeId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getTargetTypeId() {
        return targetTypeId;
    }

    public void setTargetTypeId(int targetTypeId) {
        this.targetTypeId = targetTypeId;
    }

    public String getActionTypes() {
        return actionTypes;
    }

    public void setActionTypes(String actionTypes) {
        this.actionTypes = actionTypes;
    }

    /**
     * Ignores the row set and returns a new GroupedAction whose ids stay 0 and whose actionTypes
     * stays null until initFromRowSet runs.
     */
    public static GroupedAction getEmptyInstance(DbRowSet rowSet) {
         return new GroupedAction();
    }

    public static GroupedAction findByParams(DbHelper helper, Map<String, Object> params) {
        return findByParams(helper, PROJECTION, params);
    }

    /**
     * Gives null when the inherited lookup returns no row set or no grouped row matches; otherwise
     * it returns the first grouped row and closes the row set.
     */
    public static GroupedAction findByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createFromRowSet(rowSet);
    }

    public static List<GroupedAction> findAllByParams(DbHelper helper, Map<String, Object> params) {
        return findAllByParams(helper, PROJECTION, params);
    }

    /**
     * The null check returns null rather than an empty list, whereas a row set with no rows yields
     * an empty list after it is closed.
     */
    public static List<GroupedAction> findAllByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, Map<String, Object> params) {
        return findRowSetByParams(helper, PROJECTION, params);
    }

    /**
     * Returns the row set without calling cleanup, leaving that to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        return findByParams(helper, TABLE_NAME, projection, params);
    }

    /**
     * Builds at most one object; with closeRowSetOnCompletion false, the cursor is left just past
     * the first row.
     */
    public static GroupedAction createFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        GroupedAction obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = GroupedAction.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSetOnCompletion) rowSet.cleanup();

        return obj;
    }

    public static GroupedAction createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

	public static List<GroupedAction> createAllFromRowSet(DbRowSet rowSet) {
	    return createAllFromRowSet(rowSet, true);
	}

    /**
     * Produces one GroupedAction per distinct from/target combination, because the view has
     * already grouped the actions.
     */
    public static List<GroupedAction> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        List<GroupedAction> objs = new ArrayList<GroupedAction>();

        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            GroupedAction obj = GroupedAction.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            objs.add(obj);
            rowSet.moveToNext();
        }
        if (closeRowSetOnCompletion) rowSet.cleanup();
        return objs;
    }

    public static void batchProcess(DbHelper helper, List<DbOperation> operations) throws Exception {
        helper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper helper, DbOperation operation) throws Exception {
        helper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper helper, DbOperation operation) throws Exception {
        return helper.processInsertOperation(operation);
    }

    /**
     * The type ids are read with getInt and the ids with getLong. Columns left out of the
     * projection keep their field values, and names that match no constant are skipped.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_FROM_ID)) {
                fromId = rowSet.getLong(COL_FROM_ID);
            }
            else if (colName.equals(COL_FROM_TYPE_ID)) {
                fromTypeId = rowSet.getInt(COL_FROM_TYPE_ID);
            }
            else if (colName.equals(COL_TARGET_ID)) {
                targetId = rowSet.getLong(COL_TARGET_ID);
            }
            else if (colName.equals(COL_TARGET_TYPE_ID)) {
                targetTypeId = rowSet.getInt(COL_TARGET_TYPE_ID);
            }
            else if (colName.equals(COL_ACTION_TYPES)) {
                actionTypes = rowSet.getString(COL_ACTION_TYPES);
            }
        }
    }
}
