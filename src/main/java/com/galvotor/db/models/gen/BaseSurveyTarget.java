/*
 * Maps rows of survey_targets, which link a survey_id to a z_id and z_type_id pair with a required
 * flag, to SurveyTarget objects. Lookups pass TABLE_NAME, a projection and parameters to the
 * inherited findByParams. The row set is then read into one object or a list through
 * createFromRowSet or createAllFromRowSet, and each object comes from getEmptyInstance and is
 * filled by initFromRowSet. Writes are forwarded to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.SurveyTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSurveyTarget extends BaseModel {

    public long id;
    public long surveyId;
    public long zId;
    public long zTypeId;
    public boolean required;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public long getZId() {
        return zId;
    }

    public void setZId(long zId) {
        this.zId = zId;
    }

    public long getZTypeId() {
        return zTypeId;
    }

    public void setZTypeId(long zTypeId) {
        this.zTypeId = zTypeId;
    }

    /**
     * Named required() rather than isRequired(); it returns the field that initFromRowSet sets
     * directly.
     */
    public boolean required() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public static SurveyTarget findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Matches on the key "id". With a projection lacking COL_REQUIRED, the returned object keeps
     * required as false whatever the stored value.
     */
    public static SurveyTarget findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * The row set is not consulted. Because it is called as SurveyTarget.getEmptyInstance, a
     * hiding static method on SurveyTarget would be used instead.
     */
    public static SurveyTarget getEmptyInstance(DbRowSet rowSet) {
        return new SurveyTarget();
    }

    public static SurveyTarget findByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Yields null for a missing or empty row set. Otherwise it yields the first row only, and the
     * row set is cleaned up.
     */
    public static SurveyTarget findByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        SurveyTarget result = null;

        if (rowSet != null) {
            result = createFromRowSet(rowSet);
        }

        return result;
    }

    public static List<SurveyTarget> findAllByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * No row set gives null, while no matching rows gives an empty list.
     */
    public static List<SurveyTarget> findAllByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        List<SurveyTarget> result = null;

        if (rowSet != null) {
            result = createAllFromRowSet(rowSet);
        }

        return result;
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Hands back the row set without reading it or calling cleanup.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Empty sets return null. Otherwise one row is read and the cursor is advanced past it before
     * the optional cleanup.
     */
    public static SurveyTarget createFromRowSet(DbRowSet rowSet, boolean closeRowSet) {
        SurveyTarget result = null;

        rowSet.moveToFirst();

        if (!rowSet.isAfterLast()) {
            result = SurveyTarget.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSet) {
            rowSet.cleanup();
        }

        return result;
    }

    public static SurveyTarget createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<SurveyTarget> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<SurveyTarget> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSet) {
        List<SurveyTarget> result = new ArrayList<SurveyTarget>();
        SurveyTarget item;

        for (rowSet.moveToFirst(); !rowSet.isAfterLast(); rowSet.moveToNext()) {
            item = SurveyTarget.getEmptyInstance(rowSet);
            item.initFromRowSet(rowSet);
            result.add(item);
        }

        if (closeRowSet) {
            rowSet.cleanup();
        }

        return result;
    }

    /**
     * TABLE_NAME is not passed for inserts, while processOperation and batchProcess pass it.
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
     * Columns missing from the row set leave their fields untouched: 0 for the ids, false for
     * required.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (colName.equals(COL_SURVEY_ID)) {
                surveyId = rowSet.getLong(COL_SURVEY_ID);
            } else if (colName.equals(COL_Z_ID)) {
                zId = rowSet.getLong(COL_Z_ID);
            } else if (colName.equals(COL_Z_TYPE_ID)) {
                zTypeId = rowSet.getLong(COL_Z_TYPE_ID);
            } else if (colName.equals(COL_REQUIRED)) {
                // A stored 1 gives true, and 0 or any other value gives false.
                required = rowSet.getInt(COL_REQUIRED) == 1;
            }
        }
    }

    public static final String TABLE_NAME = "survey_targets";

    public static final String COL_ID = "_id";
    public static final String COL_SURVEY_ID = "survey_id";
    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";
    public static final String COL_REQUIRED = "required";

    public static final String Q_COL_ID = "survey_targets._id";
    public static final String Q_COL_SURVEY_ID = "survey_targets.survey_id";
    public static final String Q_COL_Z_ID = "survey_targets.z_id";
    public static final String Q_COL_Z_TYPE_ID = "survey_targets.z_type_id";
    public static final String Q_COL_REQUIRED = "survey_targets.required";

    /**
     * required is the only column without NOT NULL, and it defaults to 0. The three id columns
     * have no defaults, so inserts must give them.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, survey_id INTEGER NOT NULL, z_id INTEGER NOT NULL, z_type_id INTEGER NOT NULL, required BOOLEAN DEFAULT 0);";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String[] PROJECTION = {
        COL_ID,
        COL_SURVEY_ID,
        COL_Z_ID,
        COL_Z_TYPE_ID,
        COL_REQUIRED
    };

    /**
     * The _id and required expressions here are the same survey_targets columns that BaseSurvey's
     * map aliases as event_survey_target_id and event_survey_required.
     */
    public static final Map<String,String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String,String>();
        PROJECTION_MAP.put(COL_ID, "survey_targets._id AS " + COL_ID);
        PROJECTION_MAP.put(COL_SURVEY_ID, "survey_targets.survey_id AS " + COL_SURVEY_ID);
        PROJECTION_MAP.put(COL_Z_ID, "survey_targets.z_id AS " + COL_Z_ID);
        PROJECTION_MAP.put(COL_Z_TYPE_ID, "survey_targets.z_type_id AS " + COL_Z_TYPE_ID);
        PROJECTION_MAP.put(COL_REQUIRED, "survey_targets.required AS " + COL_REQUIRED);
    }
}
