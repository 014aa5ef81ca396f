/*
 * Maps rows of the surveys table to Survey objects and passes write operations for that table on
 * to DbHelper. Each lookup gives TABLE_NAME, a projection and a parameter map to the inherited
 * four-argument findByParams. The row set that comes back is turned into one object or a list by
 * createFromRowSet or createAllFromRowSet, which build each object with getEmptyInstance and fill
 * it with initFromRowSet. The constants hold the schema, the default projection and a projection
 * map that also reaches two survey_targets columns.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Survey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSurvey extends BaseModel {

    public long id;
    public String title;
    public String linkText;
    public String linkUrl;
    public boolean isPublic;
    public boolean isIntegrated;
    /**
     * Set only when the row set carries columns named event_survey_target_id or
     * event_survey_required; neither is in this table or in PROJECTION, so default lookups leave
     * both fields null.
     */
    public String eventSurveyTargetId;
    public String eventSurveyRequired;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isIntegrated() {
        return isIntegrated;
    }

    public void setIsIntegrated(boolean isIntegrated) {
        this.isIntegrated = isIntegrated;
    }

    public String getEventSurveyTargetId() {
        return eventSurveyTargetId;
    }

    public void setEventSurveyTargetId(String eventSurveyTargetId) {
        this.eventSurveyTargetId = eventSurveyTargetId;
    }

    public String getEventSurveyRequired() {
        return eventSurveyRequired;
    }

    public void setEventSurveyRequired(String eventSurveyRequired) {
        this.eventSurveyRequired = eventSurveyRequired;
    }

    public static Survey findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * The parameter map holds the single key "id"; how keys turn into conditions is decided by the
     * inherited findByParams. No match gives null.
     */
    public static Survey findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * The row set is never read, and each call returns a new Survey. Callers invoke it as
     * Survey.getEmptyInstance, so a static method with the same signature declared on Survey would
     * hide this one and run instead.
     */
    public static Survey getEmptyInstance(DbRowSet rowSet) {
        return new Survey();
    }

    public static Survey findByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Gives null both when no row set comes back and when it has no rows. Only the first row is
     * read, and the row set is cleaned up before returning.
     */
    public static Survey findByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        Survey result = null;

        if (rowSet != null) {
            result = createFromRowSet(rowSet);
        }

        return result;
    }

    public static List<Survey> findAllByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * A null row set gives null, but a row set with no rows gives an empty list, so callers have
     * to handle both outcomes.
     */
    public static List<Survey> findAllByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        List<Survey> result = null;

        if (rowSet != null) {
            result = createAllFromRowSet(rowSet);
        }

        return result;
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String,Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Nothing here reads the row set or calls cleanup on it, unlike the find methods.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String,Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * After moveToFirst, isAfterLast is true only for an empty set, and then null is returned.
     * When there are rows, only the first is read and the cursor moves past it. With closeRowSet
     * false, the caller gets the row set back still open, on its second row if there is one.
     */
    public static Survey createFromRowSet(DbRowSet rowSet, boolean closeRowSet) {
        Survey result = null;

        rowSet.moveToFirst();

        if (!rowSet.isAfterLast()) {
            result = Survey.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSet) {
            rowSet.cleanup();
        }

        return result;
    }

    public static Survey createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Survey> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<Survey> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSet) {
        List<Survey> result = new ArrayList<Survey>();
        Survey item;

        for (rowSet.moveToFirst(); !rowSet.isAfterLast(); rowSet.moveToNext()) {
            item = Survey.getEmptyInstance(rowSet);
            item.initFromRowSet(rowSet);
            result.add(item);
        }

        if (closeRowSet) {
            rowSet.cleanup();
        }

        return result;
    }

    /**
     * Unlike processOperation and batchProcess, TABLE_NAME is not passed here. The long comes
     * straight from DbHelper.processInsertOperation.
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
     * Walks only the columns the row set actually has, so a narrower projection leaves the other
     * fields as they were, which is 0, false or null on a new instance. Names are matched exactly,
     * so qualified or aliased columns must come back under these bare names.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (colName.equals(COL_TITLE)) {
                title = rowSet.getString(COL_TITLE);
            } else if (colName.equals(COL_LINK_TEXT)) {
                linkText = rowSet.getString(COL_LINK_TEXT);
            } else if (colName.equals(COL_LINK_URL)) {
                linkUrl = rowSet.getString(COL_LINK_URL);
            } else if (colName.equals(COL_IS_PUBLIC)) {
                // Only the stored value 1 gives true. Both 0 and any other number, such as 2, give
                // false, which matches the BOOLEAN DEFAULT 0 columns in CREATE_SQL.
                isPublic = rowSet.getInt(COL_IS_PUBLIC) == 1;
            } else if (colName.equals(COL_IS_INTEGRATED)) {
                isIntegrated = rowSet.getInt(COL_IS_INTEGRATED) == 1;
            } else if (colName.equals(A_COL_EVENT_SURVEY_TARGET_ID)) {
                eventSurveyTargetId = rowSet.getString(A_COL_EVENT_SURVEY_TARGET_ID);
            } else if (colName.equals(A_COL_EVENT_SURVEY_REQUIRED)) {
                eventSurveyRequired = rowSet.getString(A_COL_EVENT_SURVEY_REQUIRED);
            }
        }
    }

    public static final String TABLE_NAME = "surveys";

    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_LINK_TEXT = "link_text";
    public static final String COL_LINK_URL = "link_url";
    public static final String COL_IS_PUBLIC = "is_public";
    public static final String COL_IS_INTEGRATED = "is_integrated";
    public static final String A_COL_EVENT_SURVEY_TARGET_ID = "event_survey_target_id";
    public static final String A_COL_EVENT_SURVEY_REQUIRED = "event_survey_required";

    public static final String Q_COL_ID = "surveys._id";
    public static final String Q_COL_TITLE = "surveys.title";
    public static final String Q_COL_LINK_TEXT = "surveys.link_text";
    public static final String Q_COL_LINK_URL = "surveys.link_url";
    public static final String Q_COL_IS_PUBLIC = "surveys.is_public";
    public static final String Q_COL_IS_INTEGRATED = "surveys.is_integrated";

    /**
     * Stores only the six columns of this table and not the two event_survey values. is_public and
     * is_integrated default to 0, which initFromRowSet reads as false.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, link_text TEXT NOT NULL, link_url TEXT NOT NULL, is_public BOOLEAN NOT NULL DEFAULT 0, is_integrated BOOLEAN NOT NULL DEFAULT 0);";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    /**
     * Used by every overload that takes no projection. It leaves out the two event_survey columns.
     */
    public static final String[] PROJECTION = {
        COL_ID,
        COL_TITLE,
        COL_LINK_TEXT,
        COL_LINK_URL,
        COL_IS_PUBLIC,
        COL_IS_INTEGRATED
    };

    /**
     * Maps each bare column name to a "table.column AS name" expression. Results from a query over
     * several tables then keep the bare names that initFromRowSet compares against.
     */
    public static final Map<String,String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String,String>();
        PROJECTION_MAP.put(COL_ID, "surveys._id AS " + COL_ID);
        PROJECTION_MAP.put(COL_TITLE, "surveys.title AS " + COL_TITLE);
        PROJECTION_MAP.put(COL_LINK_TEXT, "surveys.link_text AS " + COL_LINK_TEXT);
        PROJECTION_MAP.put(COL_LINK_URL, "surveys.link_url AS " + COL_LINK_URL);
        PROJECTION_MAP.put(COL_IS_PUBLIC, "surveys.is_public AS " + COL_IS_PUBLIC);
        PROJECTION_MAP.put(COL_IS_INTEGRATED, "surveys.is_integrated AS " + COL_IS_INTEGRATED);
        // These two entries read from survey_targets rather than surveys, so they resolve only in
        // a query that includes that table.
        PROJECTION_MAP.put(A_COL_EVENT_SURVEY_TARGET_ID, "survey_targets._id AS " + A_COL_EVENT_SURVEY_TARGET_ID);
        PROJECTION_MAP.put(A_COL_EVENT_SURVEY_REQUIRED, "survey_targets.required AS " + A_COL_EVENT_SURVEY_REQUIRED);
    }
}
