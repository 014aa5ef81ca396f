/*
 * Maps rows of the recommendations table to Recommendation objects, and holds the SQL strings and
 * column names that describe the table. Static finders pass a parameter map to BaseModel's
 * findByParams. createFromRowSet or createAllFromRowSet then walk the returned DbRowSet, getting
 * each object from Recommendation.getEmptyInstance and filling it through initFromRowSet. Both
 * converters clean up the row set by default, so a caller that keeps using it must pass
 * cleanup=false, while findRowSetByParams returns it untouched. Batch, single and insert
 * operations are handed straight to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Recommendation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one row. Its fields are public and also reachable through getters and
 * setters, which read and write the same field with no checks.
 */
public class BaseRecommendation extends BaseModel {
    public static final String TABLE_NAME = "recommendations";
    /**
     * Each Q_COL_ constant is the bare column name prefixed with the table name, for example
     * "recommendations._id", for places where a bare name would be ambiguous, such as joins. Each
     * COL_ constant is the bare name that initFromRowSet compares against.
     */
    public static final String Q_COL_ID = TABLE_NAME + "._id";
    public static final String COL_ID = "_id";
    public static final String Q_COL_FROM_ID = TABLE_NAME + ".from_id";
    public static final String COL_FROM_ID = "from_id";
    public static final String Q_COL_FROM_TYPE_ID = TABLE_NAME + ".from_type_id";
    public static final String COL_FROM_TYPE_ID = "from_type_id";
    public static final String Q_COL_TARGET_ID = TABLE_NAME + ".target_id";
    public static final String COL_TARGET_ID = "target_id";
    public static final String Q_COL_TARGET_TYPE_ID = TABLE_NAME + ".target_type_id";
    public static final String COL_TARGET_TYPE_ID = "target_type_id";
    public static final String Q_COL_WEIGHT = TABLE_NAME + ".weight";
    public static final String COL_WEIGHT = "weight";
    public static final String Q_COL_CURRENT_STATE = TABLE_NAME + ".current_state";
    public static final String COL_CURRENT_STATE = "current_state";
    public static final String Q_COL_REVIEWED_STATE = TABLE_NAME + ".reviewed_state";
    public static final String COL_REVIEWED_STATE = "reviewed_state";
    public static final String Q_COL_REVIEWED_INVERSE_STATE = TABLE_NAME + ".reviewed_inverse_state";
    public static final String COL_REVIEWED_INVERSE_STATE = "reviewed_inverse_state";
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + ".updated_on";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String Q_COL_REASON = TABLE_NAME + ".reason";
    public static final String COL_REASON = "reason";

    /**
     * Every column except reviewed_inverse_state and reason is NOT NULL, so an insert must supply
     * the from and target ids and types, weight, both state strings and updated_on. _id is
     * assigned by the database through AUTOINCREMENT. updated_on is stored as TEXT, which is why
     * updatedOn is a String.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_FROM_ID + " INTEGER NOT NULL, " + COL_FROM_TYPE_ID + " INTEGER NOT NULL, " + COL_TARGET_ID + " INTEGER NOT NULL, " + COL_TARGET_TYPE_ID + " INTEGER NOT NULL, " + COL_WEIGHT + " INTEGER NOT NULL, " + COL_CURRENT_STATE + " TEXT NOT NULL, " + COL_REVIEWED_STATE + " TEXT NOT NULL, " + COL_REVIEWED_INVERSE_STATE + " TEXT, " + COL_UPDATED_ON + " TEXT NOT NULL, " + COL_REASON + " TEXT);";
    /**
     * DROP_SQL removes the table itself, while DELETE_SQL below only empties its rows and keeps
     * the schema.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    /**
     * Default column list for every overload that takes no projection; its order follows
     * CREATE_SQL.
     */
    public static final String[] PROJECTION = { COL_ID, COL_FROM_ID, COL_FROM_TYPE_ID, COL_TARGET_ID, COL_TARGET_TYPE_ID, COL_WEIGHT, COL_CURRENT_STATE, COL_REVIEWED_STATE, COL_REVIEWED_INVERSE_STATE, COL_UPDATED_ON, COL_REASON };

    /**
     * Maps each bare column name to its qualified name aliased back to the bare one, for example
     * weight to "recommendations.weight AS weight". A query over joined tables can then still
     * return columns under the names initFromRowSet matches. It is filled once by the static block
     * below.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_FROM_ID, Q_COL_FROM_ID + " AS " + COL_FROM_ID);
        PROJECTION_MAP.put(COL_FROM_TYPE_ID, Q_COL_FROM_TYPE_ID + " AS " + COL_FROM_TYPE_ID);
        PROJECTION_MAP.put(COL_TARGET_ID, Q_COL_TARGET_ID + " AS " + COL_TARGET_ID);
        PROJECTION_MAP.put(COL_TARGET_TYPE_ID, Q_COL_TARGET_TYPE_ID + " AS " + COL_TARGET_TYPE_ID);
        PROJECTION_MAP.put(COL_WEIGHT, Q_COL_WEIGHT + " AS " + COL_WEIGHT);
        PROJECTION_MAP.put(COL_CURRENT_STATE, Q_COL_CURRENT_STATE + " AS " + COL_CURRENT_STATE);
        PROJECTION_MAP.put(COL_REVIEWED_STATE, Q_COL_REVIEWED_STATE + " AS " + COL_REVIEWED_STATE);
        PROJECTION_MAP.put(COL_REVIEWED_INVERSE_STATE, Q_COL_REVIEWED_INVERSE_STATE + " AS " + COL_REVIEWED_INVERSE_STATE);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_REASON, Q_COL_REASON + " AS " + COL_REASON);
    }

    // Fields
    public long id;
    public long fromId;
    public int fromTypeId;
    public long targetId;
    public int targetTypeId;
    public int weight;
    public String currentState;
    public String reviewedState;
    /**
     * reviewedInverseState and reason may be null after loading, because their columns are the
     * only nullable ones in CREATE_SQL.
     */
    public String reviewedInverseState;
    public String updatedOn;
    public String reason;


    // Getters and Setters
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getReviewedState() {
        return reviewedState;
    }

    public void setReviewedState(String reviewedState) {
        this.reviewedState = reviewedState;
    }

    public String getReviewedInverseState() {
        return reviewedInverseState;
    }

    public void setReviewedInverseState(String reviewedInverseState) {
        this.reviewedInverseState = reviewedInverseState;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    // Methods
    public static Recommendation findById(DbHelper db, long id) {
        // Uses the full PROJECTION, so every field is filled from the matching row.
        return findById(db, PROJECTION, id);
    }

    public static Recommendation findById(DbHelper db,
                                                      String[] projection, long id) {
        // The lookup key is the string "id" rather than COL_ID. How the map becomes a query is
        // left to BaseModel.findByParams.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(db, projection, params);
    }

    /**
     * The rowSet argument is not read. Each call returns a fresh, unfilled Recommendation whose
     * fields are set afterwards by initFromRowSet.
     */
    public static Recommendation getEmptyInstance(DbRowSet rowSet) {
        return new Recommendation();
    }

    public static Recommendation findByParams(DbHelper db, Map<String, Object>
            params) {
        return findByParams(db, PROJECTION, params);
    }

    public static Recommendation findByParams(DbHelper db, String[] projection, Map
                                                 <String, Object> params) {
        // A null row set yields null. Otherwise only the first row becomes a model, and the row
        // set is cleaned up before returning.
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        return rowSet == null ? null : createFromRowSet(rowSet);
    }

    public static List<Recommendation> findAllByParams(DbHelper db, Map<String,
            Object> params) {
        return findAllByParams(db, PROJECTION, params);
    }

    public static List<Recommendation> findAllByParams(DbHelper db,
                                                                String[] projection,
                                                                Map<String,
                                                                        Object>
                                                                        params) {
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        // Returns null when the lookup gives no row set at all, but an empty list when it gives a
        // row set with no rows, so callers must handle both outcomes.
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
        // Returned without conversion or cleanup, so the caller owns the row set and has to clean
        // it up when done.
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        return rowSet;
    }

    /**
     * Reads only the first row. After moveToFirst, isAfterLast is true only for an empty row set,
     * and then the result is null; any rows after the first are ignored. With cleanup true the row
     * set is released before returning and must not be used again; with false it stays open for
     * the caller.
     */
    public static Recommendation createFromRowSet(DbRowSet
                                                              rowSet, boolean
                                                              cleanup) {
        Recommendation model = null;
        rowSet.moveToFirst();

        if (!rowSet.isAfterLast()) {
            // Called through Recommendation, so a static getEmptyInstance declared there with this
            // signature hides the one in this class and is the one that runs.
            model = Recommendation.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return model;
    }

    public static Recommendation createFromRowSet(DbRowSet
                                                              rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Recommendation> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Builds one model per row, in cursor order. For three rows the loop runs three times and
     * returns a three-element list; for zero rows it returns an empty list, never null.
     */
    public static List<Recommendation> createAllFromRowSet(DbRowSet rowSet, boolean
            cleanup) {
        List<Recommendation> models = new ArrayList<Recommendation>();
        Recommendation model;

        // Rewinds first, so rows a caller has already moved past are still included.
        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            model = Recommendation.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);

            models.add(model);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return models;
    }

    /**
     * Hands the whole list to DbHelper together with this table's name; any failure reaches the
     * caller as the declared Exception.
     */
    public static void batchProcess(DbHelper db, List<DbOperation> ops) throws
            Exception {
        db.batchProcess(ops, TABLE_NAME);
    }

    public static void processOperation(DbHelper db, DbOperation op) throws
            Exception {
        db.processOperation(op, TABLE_NAME);
    }

    /**
     * Unlike the two methods above, no table name is passed; only the operation goes to DbHelper,
     * and the long it returns is passed back unchanged.
     */
    public static long processInsertOperation(DbHelper db, DbOperation op)
            throws Exception {
        return db.processInsertOperation(op);
    }


    /**
     * Sets only the fields whose columns appear in the row set, matched by exact bare name. All
     * other fields keep their current values, which are 0 or null on an instance from
     * getEmptyInstance. For example, a projection of {COL_ID, COL_WEIGHT} fills id and weight and
     * leaves currentState null. A column under any other name, such as an unaliased
     * "recommendations.weight", is skipped.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        // Initialize fields
        String[] fields = rowSet.getColumnNames();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            String col = fields[i];

            if (col.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (col.equals(COL_FROM_ID)) {
                fromId = rowSet.getLong(COL_FROM_ID);
            } else if (col.equals(COL_FROM_TYPE_ID)) {
                fromTypeId = rowSet.getInt(COL_FROM_TYPE_ID);
            } else if (col.equals(COL_TARGET_ID)) {
                targetId = rowSet.getLong(COL_TARGET_ID);
            } else if (col.equals(COL_TARGET_TYPE_ID)) {
                targetTypeId = rowSet.getInt(COL_TARGET_TYPE_ID);
            } else if (col.equals(COL_WEIGHT)) {
                weight = rowSet.getInt(COL_WEIGHT);
            } else if (col.equals(COL_CURRENT_STATE)) {
                currentState = rowSet.getString(COL_CURRENT_STATE);
            } else if (col.equals(COL_REVIEWED_STATE)) {
                reviewedState = rowSet.getString(COL_REVIEWED_STATE);
            } else if (col.equals(COL_REVIEWED_INVERSE_STATE)) {
                reviewedInverseState = rowSet.getString(COL_REVIEWED_INVERSE_STATE);
            } else if (col.equals(COL_UPDATED_ON)) {
                updatedOn = rowSet.getString(COL_UPDATED_ON);
            } else if (col.equals(COL_REASON)) {
                reason = rowSet.getString(COL_REASON);
            }
        }
    }
}
