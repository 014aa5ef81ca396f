/*
 * Reads rows of the speakers view into Speaker objects. CREATE_SQL builds the view by joining
 * users, items, item_roles and events, so each row links one user to one event through a matching
 * item_roles row. Static finders pass a parameter map to BaseModel's findByParams.
 * createFromRowSet or createAllFromRowSet turn the resulting DbRowSet into objects through
 * getEmptyInstance and initFromRowSet, cleaning up the row set unless cleanup is false.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Speaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view has no id column, so there is no findById here; rows are looked up only through
 * parameter maps.
 */
public class BaseSpeaker extends BaseModel {
    public static final String TABLE_NAME = "speakers";
    public static final String Q_COL_USER_ID = TABLE_NAME + ".user_id";
    public static final String COL_USER_ID = "user_id";
    public static final String Q_COL_USER_FULL_NAME = TABLE_NAME + ".user_full_name";
    public static final String COL_USER_FULL_NAME = "user_full_name";
    public static final String Q_COL_SPEAKER_TYPE = TABLE_NAME + ".speaker_type";
    public static final String COL_SPEAKER_TYPE = "speaker_type";
    public static final String Q_COL_EVENT_ID = TABLE_NAME + ".event_id";
    public static final String COL_EVENT_ID = "event_id";

    /**
     * user_id comes from items.z_id, which the join requires to equal users._id, and
     * user_full_name comes from items.display_value. The items, item_roles and events joins are
     * limited by fixed integer codes on their type and role columns. A user with several matching
     * item_roles rows for one event appears once per row. The view sorts by event id, then
     * speaker_type, then last and first name compared case-insensitively through UPPER.
     */
    public static final String CREATE_SQL = "CREATE VIEW speakers AS     SELECT items.z_id AS user_id, items.display_value AS user_full_name, item_roles.info AS speaker_type, events._id AS event_id FROM users     JOIN items ON items.z_id = users._id AND items.z_type_id = 2     JOIN item_roles ON item_roles.target_type_id = items.z_type_id AND item_roles.target_id = items.z_id AND item_roles.role_id = 4001     JOIN events ON events._id = item_roles.source_id AND item_roles.source_type_id = 4     ORDER BY events._id, item_roles.info ASC, UPPER(users.last_name) ASC, UPPER(users.first_name) ASC ;";
    /**
     * Uses DROP VIEW to match CREATE_SQL, since speakers is created as a view rather than a table.
     */
    public static final String DROP_SQL = "DROP VIEW IF EXISTS " + TABLE_NAME + ";";

    /**
     * Default column list for every overload that takes no projection.
     */
    public static final String[] PROJECTION = { COL_USER_ID, COL_USER_FULL_NAME, COL_SPEAKER_TYPE, COL_EVENT_ID };

    /**
     * Maps bare names to qualified names aliased back, for example user_id to "speakers.user_id AS
     * user_id", so the returned column still matches COL_USER_ID.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        PROJECTION_MAP.put(COL_USER_FULL_NAME, Q_COL_USER_FULL_NAME + " AS " + COL_USER_FULL_NAME);
        PROJECTION_MAP.put(COL_SPEAKER_TYPE, Q_COL_SPEAKER_TYPE + " AS " + COL_SPEAKER_TYPE);
        PROJECTION_MAP.put(COL_EVENT_ID, Q_COL_EVENT_ID + " AS " + COL_EVENT_ID);
    }

    // Fields
    public long userId;
    public String userFullName;
    /**
     * Holds item_roles.info as exposed by the view.
     */
    public String speakerType;
    public long eventId;


    // Getters and Setters
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getSpeakerType() {
        return speakerType;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }


    // Methods
    public static Speaker getEmptyInstance(DbRowSet rowSet) {
        // Ignores its argument and returns a blank Speaker for initFromRowSet to fill.
        return new Speaker();
    }

    public static Speaker findByParams(DbHelper db, Map<String, Object>
            params) {
        return findByParams(db, PROJECTION, params);
    }

    public static Speaker findByParams(DbHelper db, String[] projection, Map
                                                 <String, Object> params) {
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        // A null row set gives null. Otherwise only the first row is converted, and the row set is
        // cleaned up.
        return rowSet == null ? null : createFromRowSet(rowSet);
    }

    public static List<Speaker> findAllByParams(DbHelper db, Map<String,
            Object> params) {
        return findAllByParams(db, PROJECTION, params);
    }

    public static List<Speaker> findAllByParams(DbHelper db,
                                                                String[] projection,
                                                                Map<String,
                                                                        Object>
                                                                        params) {
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        // Null when no row set comes back, and an empty list when the row set has no rows.
        return rowSet == null ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper db, Map<String,
            Object> params) {
        return findRowSetByParams(db, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper db,
                                              String[] projection,
                                              Map<String,
                                                      Object> params) {
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        // Returned as is, without cleanup, so the caller must clean it up.
        return rowSet;
    }

    /**
     * Returns null for an empty row set, and otherwise a model of the first row only. With cleanup
     * false the row set stays open for the caller to reuse.
     */
    public static Speaker createFromRowSet(DbRowSet
                                                              rowSet, boolean
                                                              cleanup) {
        Speaker model = null;
        rowSet.moveToFirst();

        if (!rowSet.isAfterLast()) {
            model = Speaker.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return model;
    }

    public static Speaker createFromRowSet(DbRowSet
                                                              rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Speaker> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<Speaker> createAllFromRowSet(DbRowSet rowSet, boolean
            cleanup) {
        List<Speaker> models = new ArrayList<Speaker>();
        Speaker model;

        rowSet.moveToFirst();

        // Produces one Speaker per row, in the order the row set delivers them.
        while (!rowSet.isAfterLast()) {
            model = Speaker.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);

            models.add(model);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return models;
    }

    public static void batchProcess(DbHelper db, List<DbOperation> ops) throws
            Exception {
        db.batchProcess(ops, TABLE_NAME);
    }

    public static void processOperation(DbHelper db, DbOperation op) throws
            Exception {
        // Operations are addressed by the name speakers, the view created by CREATE_SQL.
        db.processOperation(op, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper db, DbOperation op)
            throws Exception {
        return db.processInsertOperation(op);
    }


    /**
     * Copies only the columns present in the row set. A projection of {COL_EVENT_ID} sets eventId
     * alone and, on a fresh instance, leaves userId at 0 and the string fields null.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        // Initialize fields
        String[] fields = rowSet.getColumnNames();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            String col = fields[i];

            if (col.equals(COL_USER_ID)) {
                userId = rowSet.getLong(COL_USER_ID);
            } else if (col.equals(COL_USER_FULL_NAME)) {
                userFullName = rowSet.getString(COL_USER_FULL_NAME);
            } else if (col.equals(COL_SPEAKER_TYPE)) {
                speakerType = rowSet.getString(COL_SPEAKER_TYPE);
            } else if (col.equals(COL_EVENT_ID)) {
                eventId = rowSet.getLong(COL_EVENT_ID);
            }
        }
    }
}
