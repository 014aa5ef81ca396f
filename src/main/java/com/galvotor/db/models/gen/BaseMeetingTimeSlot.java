/*
 * Maps rows of meeting_time_slots to MeetingTimeSlot objects; each row has an auto-numbered id and
 * a start and finish stored as required text. Besides these three columns, the class knows one
 * derived column, unavailable_id, read from unavailable_time_slots._id, which a query can only
 * supply when it includes that table. Lookups pass the table name and a column list to the
 * inherited findByParams. The returned row set is turned into objects through getEmptyInstance and
 * initFromRowSet, while writes are handed to the DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.MeetingTimeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMeetingTimeSlot extends BaseModel {
    public static final String TABLE_NAME = "meeting_time_slots";

    public static final String COL_ID = "_id";
    public static final String COL_START = "start";
    public static final String COL_FINISH = "finish";

    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_START = TABLE_NAME + "." + COL_START;
    public static final String Q_COL_FINISH = TABLE_NAME + "." + COL_FINISH;

    /**
     * This is not a column of this table and is not in PROJECTION. unavailableId therefore stays
     * at 0 unless a caller names it in selectColumns and the query includes
     * unavailable_time_slots.
     */
    public static final String A_COL_UNAVAILABLE_ID = "unavailable_id";

    public static final String[] PROJECTION =
            new String[] { COL_ID, COL_START, COL_FINISH };

    /**
     * AUTOINCREMENT makes the database assign _id on insert. start and finish are plain TEXT, so
     * nothing here checks their format or that start comes before finish.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_START + " TEXT NOT NULL, " +
            COL_FINISH + " TEXT NOT NULL" +
            ");";
    /**
     * DROP removes the table itself, and IF EXISTS keeps it from failing when the table is already
     * gone. DELETE_SQL empties the rows but keeps the table.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
        PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
        // Unlike the other entries, this one is qualified with another table's name, so it
        // resolves only when unavailable_time_slots is part of the query.
        PROJECTION_MAP.put(A_COL_UNAVAILABLE_ID,
                "unavailable_time_slots._id AS " + A_COL_UNAVAILABLE_ID);
    }

    // instance fields
    public long id;
    public String start;
    public String finish;
    public long unavailableId;

    // instance getters
    public long getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getFinish() {
        return finish;
    }

    public long getUnavailableId() {
        return unavailableId;
    }

    // instance setters
    public void setId(long id) {
        this.id = id;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setUnavailableId(long unavailableId) {
        this.unavailableId = unavailableId;
    }

    public static MeetingTimeSlot findById(DbHelper helper, long id) {
        return findById(helper, PROJECTION, id);
    }

    /**
     * Wraps the id in a one-entry parameter map under the key "id" and reuses findByParams, so the
     * result follows the same null rules as any parameter lookup.
     */
    public static MeetingTimeSlot findById(DbHelper helper, String[] selectColumns, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        return findByParams(helper, selectColumns, params);
    }

    /**
     * Ignores the row set and returns a new MeetingTimeSlot with id and unavailableId at 0 and
     * null times. It is called through the MeetingTimeSlot name, so a same-signature static method
     * there would take precedence.
     */
    public static MeetingTimeSlot getEmptyInstance(DbRowSet rowSet) {
        return new MeetingTimeSlot();
    }

    public static MeetingTimeSlot findByParams(DbHelper helper, Map<String, Object> lookupParams) {
        return findByParams(helper, PROJECTION, lookupParams);
    }

    public static MeetingTimeSlot findByParams(DbHelper helper, String[] selectColumns,
                                               Map<String, Object> lookupParams) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
        // Both a null row set and a row set with no rows end in null here, the second through
        // createFromRowSet.
        return (rowSet == null) ? null : createFromRowSet(rowSet);
    }

    public static List<MeetingTimeSlot> findAllByParams(DbHelper helper,
                                                        Map<String, Object> lookupParams) {
        return findAllByParams(helper, PROJECTION, lookupParams);
    }

    public static List<MeetingTimeSlot> findAllByParams(DbHelper helper, String[] selectColumns,
                                                        Map<String, Object> lookupParams) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
        // A null row set gives null, while a row set with no rows gives an empty list.
        return (rowSet == null) ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, Map<String, Object> lookupParams) {
        return findRowSetByParams(helper, PROJECTION, lookupParams);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, String[] selectColumns,
                                              Map<String, Object> lookupParams) {
        return findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
    }

    public static MeetingTimeSlot createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    /**
     * Converts only the first row, returns null for an empty row set, and calls cleanup only when
     * the flag is true, which the one-argument overload passes.
     */
    public static MeetingTimeSlot createFromRowSet(DbRowSet rowSet, boolean cleanup) {
        MeetingTimeSlot obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = MeetingTimeSlot.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return obj;
    }

    public static List<MeetingTimeSlot> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<MeetingTimeSlot> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {
        List<MeetingTimeSlot> objList = new ArrayList<MeetingTimeSlot>();

        // Restarts at the first row, so every row becomes one MeetingTimeSlot in result order.
        for (rowSet.moveToFirst(); !rowSet.isAfterLast(); rowSet.moveToNext()) {
            MeetingTimeSlot curObj = MeetingTimeSlot.getEmptyInstance(rowSet);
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
     * The ids are read as longs and the times as strings, each only when its column name appears
     * exactly in the row set. Absent columns leave their fields as they were.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] columns = rowSet.getColumnNames();
        for (String column: columns) {
            if (column.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (column.equals(COL_START)) {
                start = rowSet.getString(COL_START);
            } else if (column.equals(COL_FINISH)) {
                finish = rowSet.getString(COL_FINISH);
            } else if (column.equals(A_COL_UNAVAILABLE_ID)) {
                unavailableId = rowSet.getLong(A_COL_UNAVAILABLE_ID);
            }
        }
    }
}
