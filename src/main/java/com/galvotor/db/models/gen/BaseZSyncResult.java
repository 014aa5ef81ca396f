/*
 * Maps rows of the sync_results table to model objects. Static column-name constants feed the
 * projection array, the alias map and the DDL strings. Static finders run a query through the
 * inherited four-argument findByParams and turn the resulting DbRowSet into ZSyncResult instances.
 * Each instance is filled by initFromRowSet, which copies only the columns the row set actually
 * contains. Write paths hand DbOperation objects to DbHelper; batch and single operations are
 * passed along with the table name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.ZSyncResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseZSyncResult extends BaseModel {

    public static final String TABLE_NAME = "sync_results";

    public static final String COL_ID = "_id";
    public static final String COL_SYNC_TYPE = "sync_type";
    public static final String COL_ARGS_JSON = "args_json";
    public static final String COL_DOWNLOAD_COUNT = "download_count";
    public static final String COL_START = "start";
    public static final String COL_FINISH = "finish";
    public static final String COL_LAST_UPDATED_RECORD_TIME = "last_updated_record_time";
    public static final String COL_EXCEPTION = "exception";

    /**
     * Table-qualified names such as sync_results.sync_type, usable where a joined table could
     * share a column name.
     */
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_SYNC_TYPE = TABLE_NAME + "." + COL_SYNC_TYPE;
    public static final String Q_COL_ARGS_JSON = TABLE_NAME + "." + COL_ARGS_JSON;
    public static final String Q_COL_DOWNLOAD_COUNT = TABLE_NAME + "." + COL_DOWNLOAD_COUNT;
    public static final String Q_COL_START = TABLE_NAME + "." + COL_START;
    public static final String Q_COL_FINISH = TABLE_NAME + "." + COL_FINISH;
    public static final String Q_COL_LAST_UPDATED_RECORD_TIME = TABLE_NAME + "." + COL_LAST_UPDATED_RECORD_TIME;
    public static final String Q_COL_EXCEPTION = TABLE_NAME + "." + COL_EXCEPTION;

    /**
     * Default column list used by every finder overload that takes no projection; initFromRowSet
     * matches columns by name, so the order here does not affect how fields are filled.
     */
    public static final String[] PROJECTION = {
        COL_ID,
        COL_SYNC_TYPE,
        COL_ARGS_JSON,
        COL_DOWNLOAD_COUNT,
        COL_START,
        COL_FINISH,
        COL_LAST_UPDATED_RECORD_TIME,
        COL_EXCEPTION
    };

    /**
     * Maps each bare column name to a qualified, aliased select expression, e.g. start to
     * sync_results.start AS start, so the result column keeps the bare name that initFromRowSet
     * compares against; it is filled once by the static block below.
     */
    public static final Map<String, String> PROJECTION_MAP =
            new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_SYNC_TYPE, Q_COL_SYNC_TYPE + " AS " + COL_SYNC_TYPE);
        PROJECTION_MAP.put(COL_ARGS_JSON, Q_COL_ARGS_JSON + " AS " + COL_ARGS_JSON);
        PROJECTION_MAP.put(COL_DOWNLOAD_COUNT, Q_COL_DOWNLOAD_COUNT + " AS " + COL_DOWNLOAD_COUNT);
        PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
        PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
        PROJECTION_MAP.put(COL_LAST_UPDATED_RECORD_TIME, Q_COL_LAST_UPDATED_RECORD_TIME + " AS " + COL_LAST_UPDATED_RECORD_TIME);
        PROJECTION_MAP.put(COL_EXCEPTION, Q_COL_EXCEPTION + " AS " + COL_EXCEPTION);
    }

    /**
     * sync_type, start and finish are NOT NULL, so an insert must supply them, while _id is
     * assigned by AUTOINCREMENT.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
                                                COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
                                                COL_SYNC_TYPE + " TEXT NOT NULL, " + 
                                                COL_ARGS_JSON + " TEXT, " + 
                                                COL_DOWNLOAD_COUNT + " INTEGER, " + 
                                                COL_START + " TEXT NOT NULL, " + 
                                                COL_FINISH + " TEXT NOT NULL, " + 
                                                COL_LAST_UPDATED_RECORD_TIME + " TEXT, " + 
                                                COL_EXCEPTION + " TEXT" + 
                                            ");";

    /**
     * DELETE_SQL empties the table but keeps it, whereas DROP_SQL removes the table and does
     * nothing if it is absent.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public BaseZSyncResult() {
        super();
    }

    /**
     * Field defaults (0 and null) remain for any column missing from the row set that initialised
     * this object.
     */
    public long id;
    public String syncType;
    public String argsJson;
    /**
     * Held as a primitive int although the download_count column is a nullable INTEGER.
     */
    public int downloadCount;
    public String start;
    public String finish;
    public String lastUpdatedRecordTime;
    public String exception;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public String getArgsJson() {
        return argsJson;
    }

    public void setArgsJson(String argsJson) {
        this.argsJson = argsJson;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getLastUpdatedRecordTime() {
        return lastUpdatedRecordTime;
    }

    public void setLastUpdatedRecordTime(String lastUpdatedRecordTime) {
        this.lastUpdatedRecordTime = lastUpdatedRecordTime;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public static ZSyncResult findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Builds a one-entry params map keyed "id" with the given value, then returns the first
     * matching row, or null when the query yields no row set or no rows.
     */
    public static ZSyncResult findById(DbHelper dbHelper,
            String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        return findByParams(dbHelper, projection, params);
    }

    /**
     * The row set argument is not read; a fresh ZSyncResult with default field values is returned.
     */
    public static ZSyncResult getEmptyInstance(DbRowSet rowSet) {
        return new ZSyncResult();
    }

    public static ZSyncResult findByParams(DbHelper dbHelper,
            Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * A null row set from the query yields null; otherwise the first row is converted and the row
     * set is cleaned up by createFromRowSet.
     */
    public static ZSyncResult findByParams(DbHelper dbHelper,
            String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null) {
            return null;
        } else {
            return createFromRowSet(rowSet);
        }
    }

    public static List<ZSyncResult> findAllByParams(DbHelper dbHelper,
            Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null if the query produced no row set, but an empty list if the row set has no rows,
     * so callers have to handle both.
     */
    public static List<ZSyncResult> findAllByParams(DbHelper dbHelper,
            String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null) {
            return null;
        } else {
            return createAllFromRowSet(rowSet);
        }
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper,
            Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns the raw row set without converting it; cleanup is left to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper,
            String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    public static ZSyncResult createFromRowSet(DbRowSet rowSet,
            boolean cleanup) {
        // Rewinding first means a row set that was already advanced is still read from its first
        // row; on an empty set isAfterLast is true at once and the result stays null.
        rowSet.moveToFirst();
        ZSyncResult zSyncResult = null;
        if (!rowSet.isAfterLast()) {
            // ZSyncResult.getEmptyInstance resolves to the static method declared here unless
            // ZSyncResult hides it with its own.
            zSyncResult = ZSyncResult.getEmptyInstance(rowSet);
            zSyncResult.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        // Cleanup runs even when no row was read, so the one-argument overload leaves the caller
        // nothing to release.
        if (cleanup) {
            rowSet.cleanup();
        }

        return zSyncResult;
    }

    public static ZSyncResult createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<ZSyncResult> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<ZSyncResult> createAllFromRowSet(DbRowSet rowSet,
            boolean cleanup) {
        List<ZSyncResult> list = new ArrayList<ZSyncResult>();
        rowSet.moveToFirst();
        ZSyncResult model;
        // Walks every row from the first; with three rows it adds three models in row order and
        // stops once isAfterLast becomes true.
        while (!rowSet.isAfterLast()) {
            model = ZSyncResult.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            list.add(model);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return list;
    }

    /**
     * Passes the whole list to DbHelper together with this table's name.
     */
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> ops)
            throws Exception {
        dbHelper.batchProcess(ops, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation op)
            throws Exception {
        dbHelper.processOperation(op, TABLE_NAME);
    }

    /**
     * Unlike the two methods above, no table name is passed; the returned long comes straight from
     * DbHelper.processInsertOperation.
     */
    public static long processInsertOperation(DbHelper dbHelper,
            DbOperation op) throws Exception {
        return dbHelper.processInsertOperation(op);
    }

    /**
     * Loops over the row set's column names and assigns only fields whose column appears; with a
     * projection of just _id and start, syncType stays null and downloadCount stays 0 on a new
     * instance. Names are compared exactly, so a qualified column name without an alias sets
     * nothing.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] colNames = rowSet.getColumnNames();
        for (String name : colNames) {
            if (name.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (name.equals(COL_SYNC_TYPE)) {
                syncType = rowSet.getString(COL_SYNC_TYPE);
            } else if (name.equals(COL_ARGS_JSON)) {
                argsJson = rowSet.getString(COL_ARGS_JSON);
            } else if (name.equals(COL_DOWNLOAD_COUNT)) {
                downloadCount = rowSet.getInt(COL_DOWNLOAD_COUNT);
            } else if (name.equals(COL_START)) {
                start = rowSet.getString(COL_START);
            } else if (name.equals(COL_FINISH)) {
                finish = rowSet.getString(COL_FINISH);
            } else if (name.equals(COL_LAST_UPDATED_RECORD_TIME)) {
                lastUpdatedRecordTime = rowSet.getString(COL_LAST_UPDATED_RECORD_TIME);
            } else if (name.equals(COL_EXCEPTION)) {
                exception = rowSet.getString(COL_EXCEPTION);
            }
        }
    }

}
