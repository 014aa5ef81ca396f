/*
 * Maps rows of the notifications table to Notification objects and holds its create, drop and
 * delete SQL. Callers look rows up by id or by a parameter map, and the BaseModel query returns a
 * DbRowSet. createFromRowSet turns that row set into one object, or createAllFromRowSet into a
 * list, and each cleans up the row set by default. initFromRowSet copies the six columns by name
 * and keeps every value except the id as a string, including the JSON text of target ids, which
 * nothing here parses. Batch and single changes go to DbHelper as DbOperations tagged with this
 * table's name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseNotification extends BaseModel {

    public static final String TABLE_NAME = "notifications";

    public static final String COL_ID = "_id";
    public static final String COL_NOTIFICATION_TYPE = "notification_type";
    public static final String COL_TARGET_IDS_JSON = "target_ids_json";
    public static final String COL_ACTION_TYPE = "action_type";
    public static final String COL_ACTION_TIME = "action_time";
    public static final String COL_SOURCE = "source";




    /**
     * All six columns, in CREATE_SQL order; any finder overload without a projection selects
     * exactly these.
     */
    public static final String[] PROJECTION = {COL_ID, COL_NOTIFICATION_TYPE, COL_TARGET_IDS_JSON, COL_ACTION_TYPE, COL_ACTION_TIME, COL_SOURCE};

    /**
     * Each bare name maps to a qualified expression aliased back to itself, so source maps to
     * notifications.source AS source, and the result still carries the bare name initFromRowSet
     * compares.
     */
    public static final Map<String,String> PROJECTION_MAP = new HashMap<String,String>();

    static {

        PROJECTION_MAP.put(COL_ID, "notifications._id AS _id");
        PROJECTION_MAP.put(COL_NOTIFICATION_TYPE, "notifications.notification_type AS notification_type");
        PROJECTION_MAP.put(COL_TARGET_IDS_JSON, "notifications.target_ids_json AS target_ids_json");
        PROJECTION_MAP.put(COL_ACTION_TYPE, "notifications.action_type AS action_type");
        PROJECTION_MAP.put(COL_ACTION_TIME, "notifications.action_time AS action_time");
        PROJECTION_MAP.put(COL_SOURCE, "notifications.source AS source");

    }

    /**
     * Qualified with the table name for use where a bare column such as _id could also match
     * another table in the same query.
     */
    public static final String Q_COL_ID = "notifications._id";
    public static final String Q_COL_NOTIFICATION_TYPE = "notifications.notification_type";
    public static final String Q_COL_TARGET_IDS_JSON = "notifications.target_ids_json";
    public static final String Q_COL_ACTION_TYPE = "notifications.action_type";
    public static final String Q_COL_ACTION_TIME = "notifications.action_time";
    public static final String Q_COL_SOURCE = "notifications.source";




    /**
     * target_ids_json and source are the only nullable columns, so the notification type, action
     * type and action time must be present on every insert; _id comes from AUTOINCREMENT.
     */
    public static final String CREATE_SQL = "CREATE TABLE notifications (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "notification_type TEXT NOT NULL, " +
            "target_ids_json TEXT, " +
            "action_type TEXT NOT NULL, " +
            "action_time TEXT NOT NULL, " +
            "source TEXT);";

    /**
     * IF EXISTS makes repeated drops harmless; DELETE_SQL instead clears the rows and keeps the
     * table.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static Notification findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Builds a one-entry parameter map keyed "id" and delegates to findByParams; with no matching
     * row the result is null, so findById(helper, 7) on an empty table returns null.
     */
    public static Notification findById(DbHelper dbHelper, String[] projection, long id) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        return findByParams(dbHelper, projection, params);

    }
    /**
     * Ignores its argument and returns a fresh Notification with id 0 and all strings null.
     */
    public static Notification getEmptyInstance(DbRowSet rowSet) {

        return new Notification();

    }

    public static Notification findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Delegates to the BaseModel lookup with TABLE_NAME. A missing row set gives null directly,
     * while an empty one gives null through createFromRowSet, which also cleans it up.
     */
    public static Notification findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {

        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        if (rowSet == null) {

            return null;

        } else {

            return createFromRowSet(rowSet);

        }

    }

    public static List<Notification> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Same lookup as the single finder, but every row becomes a Notification; zero rows give an
     * empty list rather than null.
     */
    public static List<Notification> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        if (rowSet == null) {

            return null;

        } else {

            return createAllFromRowSet(rowSet);

        }
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Skips object building and cleanup, leaving both the cursor and its release to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Builds a Notification from the first row only, then advances the cursor once. A three-row
     * set returns the row-1 object with the cursor on row 2, and an empty set returns null. With
     * cleanup true, the row set is released before returning.
     */
    public static Notification createFromRowSet(DbRowSet rowSet, boolean cleanup) {

        rowSet.moveToFirst();

        Notification modelObj = null;

        if (!rowSet.isAfterLast()) {

            modelObj = Notification.getEmptyInstance(rowSet);
            modelObj.initFromRowSet(rowSet);
            rowSet.moveToNext();

        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return modelObj;

    }

    public static Notification createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Notification> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Rewinds, then adds one Notification per row until the cursor passes the end, so the list
     * follows the row set's order.
     */
    public static List<Notification> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {

        ArrayList<Notification> objs = new ArrayList<Notification>();
        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {

            Notification obj = Notification.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            objs.add(obj);
            rowSet.moveToNext();

        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return objs;

    }

    /**
     * All operations go to the helper in one call with this table's name; any exception from it
     * propagates unchanged.
     */
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {

        dbHelper.batchProcess(operations, TABLE_NAME);

    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {

        dbHelper.processOperation(operation, TABLE_NAME);

    }

    /**
     * Among the three write entry points, only this one omits TABLE_NAME; it returns the long the
     * helper gives back.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {

        return dbHelper.processInsertOperation(operation);

    }

    public long id;
    public String notificationType;
    /**
     * Raw JSON text as stored, and possibly null since the column allows it; it is not decoded
     * here.
     */
    public String targetIdsJson;
    public String actionType;
    /**
     * Kept as the TEXT stored in action_time, not converted to a date type.
     */
    public String actionTime;
    public String source;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getTargetIdsJson() {
        return targetIdsJson;
    }

    public void setTargetIdsJson(String targetIdsJson) {
        this.targetIdsJson = targetIdsJson;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Matches each column name in the row set against the six constants, reading _id with getLong
     * and the rest with getString. Names it doesn't know are skipped, and absent columns leave
     * their fields unchanged.
     */
    public void initFromRowSet(DbRowSet rowSet) {

        for (String colName : rowSet.getColumnNames()) {

            if (colName.equals(COL_ID)) {
                this.id = rowSet.getLong(COL_ID);
            } else if (colName.equals(COL_NOTIFICATION_TYPE)) {
                this.notificationType = rowSet.getString(COL_NOTIFICATION_TYPE);
            } else if (colName.equals(COL_TARGET_IDS_JSON)) {
                this.targetIdsJson = rowSet.getString(COL_TARGET_IDS_JSON);
            } else if (colName.equals(COL_ACTION_TYPE)) {
                this.actionType = rowSet.getString(COL_ACTION_TYPE);
            } else if (colName.equals(COL_ACTION_TIME)) {
                this.actionTime = rowSet.getString(COL_ACTION_TIME);
            } else if (colName.equals(COL_SOURCE)) {
                this.source = rowSet.getString(COL_SOURCE);
            }

        }

    }

}
