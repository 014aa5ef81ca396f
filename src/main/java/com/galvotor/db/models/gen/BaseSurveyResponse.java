/*
 * Maps rows of survey_responses to SurveyResponse objects; each row pairs a user_id with a
 * survey_target_id and carries two text timestamps. A lookup sends TABLE_NAME, a projection and a
 * parameter map to the inherited findByParams. The returned row set is converted by
 * createFromRowSet for the first row or by createAllFromRowSet for all rows, and both build each
 * object through getEmptyInstance followed by initFromRowSet. Insert, update and batch operations
 * are handed unchanged to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.SurveyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSurveyResponse extends BaseModel {

    public long id;
    public long userId;
    /**
     * Kept as a plain number. CREATE_SQL declares no foreign key, so nothing at this level checks
     * it against another table.
     */
    public long surveyTargetId;
    /**
     * Both timestamps hold whatever text the created_on and updated_on columns contain. Nothing
     * here parses or sets them, and both columns allow NULL.
     */
    public String createdOn;
    public String updatedOn;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSurveyTargetId() {
        return surveyTargetId;
    }

    public void setSurveyTargetId(long surveyTargetId) {
        this.surveyTargetId = surveyTargetId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public static SurveyResponse findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Looks up by the single key "id" and fills only the columns that come back. For example, a
     * projection of COL_USER_ID alone yields an object whose id and surveyTargetId stay 0.
     */
    public static SurveyResponse findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * Ignores its argument and returns a new SurveyResponse. It is called through the
     * SurveyResponse class name, so a same-signature static method there would take precedence.
     */
    public static SurveyResponse getEmptyInstance(DbRowSet rowSet) {
        return new SurveyResponse();
    }

    public static SurveyResponse findByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Null results from two cases: no row set, or a row set with no rows. Any rows after the first
     * are skipped, and the row set is cleaned up either way.
     */
    public static SurveyResponse findByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        SurveyResponse result = null;

        if (rowSet != null) {
            result = createFromRowSet(rowSet);
        }

        return result;
    }

    public static List<SurveyResponse> findAllByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Distinguishes failure from absence: null when no row set is returned, and an empty list when
     * the query matched nothing.
     */
    public static List<SurveyResponse> findAllByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        List<SurveyResponse> result = null;

        if (rowSet != null) {
            result = createAllFromRowSet(rowSet);
        }

        return result;
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns the raw row set unread and without cleanup. Releasing it is not done here.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Consumes at most one row. With closeRowSet false, the cursor is left one row further on for
     * the caller.
     */
    public static SurveyResponse createFromRowSet(DbRowSet rowSet, boolean closeRowSet) {
        SurveyResponse result = null;

        rowSet.moveToFirst();

        if (!rowSet.isAfterLast()) {
            result = SurveyResponse.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSet) {
            rowSet.cleanup();
        }

        return result;
    }

    public static SurveyResponse createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<SurveyResponse> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * A new object is created per row, so no two list entries share state. With zero rows the list
     * comes back empty.
     */
    public static List<SurveyResponse> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSet) {
        List<SurveyResponse> result = new ArrayList<SurveyResponse>();
        SurveyResponse item;

        for (rowSet.moveToFirst(); !rowSet.isAfterLast(); rowSet.moveToNext()) {
            item = SurveyResponse.getEmptyInstance(rowSet);
            item.initFromRowSet(rowSet);
            result.add(item);
        }

        if (closeRowSet) {
            rowSet.cleanup();
        }

        return result;
    }

    /**
     * The operation goes to DbHelper without TABLE_NAME, unlike the two calls below, and the long
     * it returns is passed back as is.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        return dbHelper.processInsertOperation(operation);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {
        dbHelper.batchProcess(operations, TABLE_NAME);
    }


    /**
     * Sets only the fields whose columns are present. Ids are read with getLong, and the
     * timestamps are read as text.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (colName.equals(COL_USER_ID)) {
                userId = rowSet.getLong(COL_USER_ID);
            } else if (colName.equals(COL_SURVEY_TARGET_ID)) {
                surveyTargetId = rowSet.getLong(COL_SURVEY_TARGET_ID);
            } else if (colName.equals(COL_CREATED_ON)) {
                createdOn = rowSet.getString(COL_CREATED_ON);
            } else if (colName.equals(COL_UPDATED_ON)) {
                updatedOn = rowSet.getString(COL_UPDATED_ON);
            }
        }
    }

    public static final String TABLE_NAME = "survey_responses";

    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_SURVEY_TARGET_ID = "survey_target_id";
    public static final String COL_CREATED_ON = "created_on";
    public static final String COL_UPDATED_ON = "updated_on";

    public static final String Q_COL_ID = "survey_responses._id";
    public static final String Q_COL_USER_ID = "survey_responses.user_id";
    public static final String Q_COL_SURVEY_TARGET_ID = "survey_responses.survey_target_id";
    public static final String Q_COL_CREATED_ON = "survey_responses.created_on";
    public static final String Q_COL_UPDATED_ON = "survey_responses.updated_on";

    /**
     * user_id and survey_target_id are NOT NULL without defaults, so every insert has to supply
     * them. The timestamps have no default, so the database fills in neither.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, survey_target_id INTEGER NOT NULL, created_on TEXT, updated_on TEXT);";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String[] PROJECTION = {
        COL_ID,
        COL_USER_ID,
        COL_SURVEY_TARGET_ID,
        COL_CREATED_ON,
        COL_UPDATED_ON
    };

    /**
     * Aliases each qualified column back to its bare name, so the names initFromRowSet matches on
     * survive a query over several tables.
     */
    public static final Map<String,String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String,String>();
        PROJECTION_MAP.put(COL_ID, "survey_responses._id AS " + COL_ID);
        PROJECTION_MAP.put(COL_USER_ID, "survey_responses.user_id AS " + COL_USER_ID);
        PROJECTION_MAP.put(COL_SURVEY_TARGET_ID, "survey_responses.survey_target_id AS " + COL_SURVEY_TARGET_ID);
        PROJECTION_MAP.put(COL_CREATED_ON, "survey_responses.created_on AS " + COL_CREATED_ON);
        PROJECTION_MAP.put(COL_UPDATED_ON, "survey_responses.updated_on AS " + COL_UPDATED_ON);
    }
}
