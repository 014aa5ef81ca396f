/*
 * Maps rows of the messages table to Message objects. Each row has five stored columns: id, sender
 * id, sender type, state id and an optional sync state. Seven more aliases read values from items,
 * from_items and to_items, covering subject, body, update time, sender name and icon, and the
 * recipients' names and icon. The default PROJECTION lists only the stored columns, so the derived
 * ones appear only when selectColumns names them and the query joins those tables. Lookups, row
 * conversion and writes follow the same path as the other model classes: inherited findByParams,
 * then getEmptyInstance and initFromRowSet per row.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMessage extends BaseModel {
    public static final String TABLE_NAME = "messages";

    public static final String COL_ID = "_id";
    public static final String COL_FROM_ID = "from_id";
    public static final String COL_FROM_TYPE_ID = "from_type_id";
    public static final String COL_STATE_ID = "state_id";
    public static final String COL_SYNC_STATE = "sync_state";

    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_FROM_ID = TABLE_NAME + "." + COL_FROM_ID;
    public static final String Q_COL_FROM_TYPE_ID = TABLE_NAME + "." + COL_FROM_TYPE_ID;
    public static final String Q_COL_STATE_ID = TABLE_NAME + "." + COL_STATE_ID;
    public static final String Q_COL_SYNC_STATE = TABLE_NAME + "." + COL_SYNC_STATE;

    /**
     * These aliases are not columns of messages and are not in PROJECTION. Their SQL expressions
     * are in PROJECTION_MAP, and each expression is renamed to the alias so initFromRowSet can
     * find it by name.
     */
    public static final String A_COL_SUBJECT = "subject";
    public static final String A_COL_BODY = "body";
    public static final String A_COL_UPDATED_ON = "updated_on";
    public static final String A_COL_FROM_DISPLAY_VALUE = "from_display_value";
    public static final String A_COL_FROM_ICON_URI = "from_icon_uri";
    public static final String A_COL_TO_DISPLAY_VALUE = "to_display_value";
    public static final String A_COL_TO_ICON_URI = "to_icon_uri";

    public static final String[] PROJECTION =
            new String[] { COL_ID, COL_FROM_ID, COL_FROM_TYPE_ID, COL_STATE_ID, COL_SYNC_STATE };

    /**
     * sync_state is the only column without NOT NULL, so syncState can be null for stored rows
     * while the id fields always have values.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_FROM_ID + " INTEGER NOT NULL, " +
            COL_FROM_TYPE_ID + " INTEGER NOT NULL, " +
            COL_STATE_ID + " INTEGER NOT NULL, " +
            COL_SYNC_STATE + " TEXT" +
            ");";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_FROM_ID, Q_COL_FROM_ID + " AS " + COL_FROM_ID);
        PROJECTION_MAP.put(COL_FROM_TYPE_ID, Q_COL_FROM_TYPE_ID + " AS " + COL_FROM_TYPE_ID);
        PROJECTION_MAP.put(COL_STATE_ID, Q_COL_STATE_ID + " AS " + COL_STATE_ID);
        PROJECTION_MAP.put(COL_SYNC_STATE, Q_COL_SYNC_STATE + " AS " + COL_SYNC_STATE);
        PROJECTION_MAP.put(A_COL_SUBJECT, "items.display_value" +
                " AS " + A_COL_SUBJECT);
        PROJECTION_MAP.put(A_COL_BODY, "items.content" +
                " AS " + A_COL_BODY);
        PROJECTION_MAP.put(A_COL_UPDATED_ON, "items.updated_on" +
                " AS " + A_COL_UPDATED_ON);
        // Falls back to the literal 'Unknown' when the sender's display value is null, as happens
        // when no from_items row matches in an outer join. The field therefore gets a readable
        // name instead of null.
        PROJECTION_MAP.put(A_COL_FROM_DISPLAY_VALUE,
                "CASE WHEN from_items.display_value IS NULL THEN 'Unknown' ELSE from_items.display_value END" +
                " AS " + A_COL_FROM_DISPLAY_VALUE);
        PROJECTION_MAP.put(A_COL_FROM_ICON_URI, "from_items.icon_uri" +
                " AS " + A_COL_FROM_ICON_URI);
        // group_concat is an aggregate, so it yields one comma-joined value per group; recipients
        // named A and B give "A,B". Without grouping by message, the whole result would collapse
        // into a single row.
        PROJECTION_MAP.put(A_COL_TO_DISPLAY_VALUE, "group_concat(to_items.display_value, ',')" +
                " AS " + A_COL_TO_DISPLAY_VALUE);
        // min picks one icon per group, the smallest URI in the database's string order, and skips
        // null URIs.
        PROJECTION_MAP.put(A_COL_TO_ICON_URI, "min(to_items.icon_uri)" +
                " AS " + A_COL_TO_ICON_URI);
    }

    // instance fields
    public long id;
    public long fromId;
    /**
     * This is the only int field; it is read with getInt, while the other ids use getLong.
     */
    public int fromTypeId;
    public long stateId;
    public String syncState;
    public String subject;
    public String body;
    public String updatedOn;
    public String fromDisplayValue;
    public String fromIconUri;
    public String toDisplayValue;
    public String toIconUri;

    // instance getters
    public long getId() {
        return id;
    }

    public long getFromId() {
        return fromId;
    }

    public int getFromTypeId() {
        return fromTypeId;
    }

    public long getStateId() {
        return stateId;
    }

    public String getSyncState() {
        return syncState;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public String getFromDisplayValue() {
        return fromDisplayValue;
    }

    public String getFromIconUri() {
        return fromIconUri;
    }

    public String getToDisplayValue() {
        return toDisplayValue;
    }

    public String getToIconUri() {
        return toIconUri;
    }

    // instance setters
    public void setId(long id) {
        this.id = id;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public void setFromTypeId(int fromTypeId) {
        this.fromTypeId = fromTypeId;
    }

    public void setStateId(long stateId) {
        this.stateId = stateId;
    }

    public void setSyncState(String syncState) {
        this.syncState = syncState;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setFromDisplayValue(String fromDisplayValue) {
        this.fromDisplayValue = fromDisplayValue;
    }

    public void setFromIconUri(String fromIconUri) {
        this.fromIconUri = fromIconUri;
    }

    public void setToDisplayValue(String toDisplayValue) {
        this.toDisplayValue = toDisplayValue;
    }

    public void setToIconUri(String toIconUri) {
        this.toIconUri = toIconUri;
    }

    public static Message findById(DbHelper helper, long id) {
        return findById(helper, PROJECTION, id);
    }

    /**
     * Builds a one-entry parameter map with the key "id" and delegates to findByParams, so the
     * default overload selects only the five stored columns.
     */
    public static Message findById(DbHelper helper, String[] selectColumns, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        return findByParams(helper, selectColumns, params);
    }

    /**
     * The row set is not read. The new Message has zero ids and null strings until initFromRowSet
     * fills them, and being called through the Message name lets a same-signature static method
     * there replace it.
     */
    public static Message getEmptyInstance(DbRowSet rowSet) {
        return new Message();
    }

    public static Message findByParams(DbHelper helper, Map<String, Object> lookupParams) {
        return findByParams(helper, PROJECTION, lookupParams);
    }

    public static Message findByParams(DbHelper helper, String[] selectColumns,
                                       Map<String, Object> lookupParams) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
        return (rowSet == null) ? null : createFromRowSet(rowSet);
    }

    public static List<Message> findAllByParams(DbHelper helper,
                                                Map<String, Object> lookupParams) {
        return findAllByParams(helper, PROJECTION, lookupParams);
    }

    public static List<Message> findAllByParams(DbHelper helper, String[] selectColumns,
                                                Map<String, Object> lookupParams) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
        // A null row set gives null, but a row set with no rows gives an empty list, so callers
        // must handle both.
        return (rowSet == null) ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, Map<String, Object> lookupParams) {
        return findRowSetByParams(helper, PROJECTION, lookupParams);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, String[] selectColumns,
                                              Map<String, Object> lookupParams) {
        return findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
    }

    public static Message createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    /**
     * Reads only the first row; with grouped joins that means the first message group, and an
     * empty row set returns null. The row set is cleaned up only when cleanup is true, the value
     * the one-argument overload passes.
     */
    public static Message createFromRowSet(DbRowSet rowSet, boolean cleanup) {
        Message obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = Message.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return obj;
    }

    public static List<Message> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<Message> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {
        List<Message> objList = new ArrayList<Message>();

        // Starting from the first row, each row, one per message group when the query groups,
        // becomes one Message in result order.
        for (rowSet.moveToFirst(); !rowSet.isAfterLast(); rowSet.moveToNext()) {
            Message curObj = Message.getEmptyInstance(rowSet);
            curObj.initFromRowSet(rowSet);
            objList.add(curObj);
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return objList;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOps) throws Exception {
        dbHelper.batchProcess(dbOps, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation dbOp) throws Exception {
        dbHelper.processOperation(dbOp, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOp)
            throws Exception {
        return dbHelper.processInsertOperation(dbOp);
    }

    /**
     * Each reported column name is compared exactly against the twelve known names, and unknown
     * names are skipped. Derived fields stay null unless their aliases are in the row set, so a
     * default PROJECTION read leaves subject, body and the sender and recipient fields empty.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] columns = rowSet.getColumnNames();
        for (String column: columns) {
            if (column.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (column.equals(COL_FROM_ID)) {
                fromId = rowSet.getLong(COL_FROM_ID);
            } else if (column.equals(COL_FROM_TYPE_ID)) {
                fromTypeId = rowSet.getInt(COL_FROM_TYPE_ID);
            } else if (column.equals(COL_STATE_ID)) {
                stateId = rowSet.getLong(COL_STATE_ID);
            } else if (column.equals(COL_SYNC_STATE)) {
                syncState = rowSet.getString(COL_SYNC_STATE);
            } else if (column.equals(A_COL_SUBJECT)) {
                subject = rowSet.getString(A_COL_SUBJECT);
            } else if (column.equals(A_COL_BODY)) {
                body = rowSet.getString(A_COL_BODY);
            } else if (column.equals(A_COL_UPDATED_ON)) {
                updatedOn = rowSet.getString(A_COL_UPDATED_ON);
            } else if (column.equals(A_COL_FROM_DISPLAY_VALUE)) {
                fromDisplayValue = rowSet.getString(A_COL_FROM_DISPLAY_VALUE);
            } else if (column.equals(A_COL_FROM_ICON_URI)) {
                fromIconUri = rowSet.getString(A_COL_FROM_ICON_URI);
            } else if (column.equals(A_COL_TO_DISPLAY_VALUE)) {
                toDisplayValue = rowSet.getString(A_COL_TO_DISPLAY_VALUE);
            } else if (column.equals(A_COL_TO_ICON_URI)) {
                toIconUri = rowSet.getString(A_COL_TO_ICON_URI);
            }
        }
    }
}
