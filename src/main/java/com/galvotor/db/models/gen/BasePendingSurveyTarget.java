/*
 * Maps rows of the pending_survey_targets SQL view onto PendingSurveyTarget objects and holds the
 * SQL that creates and drops that view. Lookups pass a projection and a parameter map to the
 * inherited four-argument findByParams. The resulting DbRowSet goes to createFromRowSet or
 * createAllFromRowSet, which make an instance through PendingSurveyTarget.getEmptyInstance and
 * fill it with initFromRowSet. Write operations are handed to DbHelper together with TABLE_NAME.
 * Column names in the COL_ constants must match the aliases in CREATE_SQL, or initFromRowSet will
 * silently skip those columns.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.PendingSurveyTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePendingSurveyTarget extends BaseModel {
    public long id;
    public long targetZId;
    /**
     * Per CREATE_SQL, each view row carries 4 here when it comes from the event branch and 1 when
     * it comes from the survey-only branch.
     */
    public long targetZTypeId;
    public long surveyId;
    public String surveyLinkText;
    public String surveyLinkUrl;
    public String surveyTitle;
    /**
     * In event rows this equals the event's finish time; in survey-only rows it is the current UTC
     * time when the view is read, formatted like 2020-01-31T09:05:00Z.
     */
    public String activationTime;
    /**
     * Set from the stored integer and true only when that value is exactly 1.
     */
    public boolean required;
    public String displayValue;
    /**
     * Both start and finish come from the event and are NULL in survey-only rows.
     */
    public String start;
    public String finish;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTargetZId() {
        return targetZId;
    }

    public void setTargetZId(long targetZId) {
        this.targetZId = targetZId;
    }

    public long getTargetZTypeId() {
        return targetZTypeId;
    }

    public void setTargetZTypeId(long targetZTypeId) {
        this.targetZTypeId = targetZTypeId;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyLinkText() {
        return surveyLinkText;
    }

    public void setSurveyLinkText(String surveyLinkText) {
        this.surveyLinkText = surveyLinkText;
    }

    public String getSurveyLinkUrl() {
        return surveyLinkUrl;
    }

    public void setSurveyLinkUrl(String surveyLinkUrl) {
        this.surveyLinkUrl = surveyLinkUrl;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    /**
     * Named without the usual get prefix, unlike the other accessors.
     */
    public boolean required() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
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

    public static final String TABLE_NAME = "pending_survey_targets";

    public static final String COL_ID = "_id";
    /**
     * Qualified form used in PROJECTION_MAP, for example "pending_survey_targets._id".
     */
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;

    public static final String COL_TARGET_Z_ID = "target_z_id";
    public static final String Q_COL_TARGET_Z_ID = TABLE_NAME + "." + COL_TARGET_Z_ID;

    public static final String COL_TARGET_Z_TYPE_ID = "target_z_type_id";
    public static final String Q_COL_TARGET_Z_TYPE_ID = TABLE_NAME + "." + COL_TARGET_Z_TYPE_ID;

    public static final String COL_SURVEY_ID = "survey_id";
    public static final String Q_COL_SURVEY_ID = TABLE_NAME + "." + COL_SURVEY_ID;

    public static final String COL_SURVEY_LINK_TEXT = "survey_link_text";
    public static final String Q_COL_SURVEY_LINK_TEXT = TABLE_NAME + "." + COL_SURVEY_LINK_TEXT;

    public static final String COL_SURVEY_LINK_URL = "survey_link_url";
    public static final String Q_COL_SURVEY_LINK_URL = TABLE_NAME + "." + COL_SURVEY_LINK_URL;

    public static final String COL_SURVEY_TITLE = "survey_title";
    public static final String Q_COL_SURVEY_TITLE = TABLE_NAME + "." + COL_SURVEY_TITLE;

    public static final String COL_ACTIVATION_TIME = "activation_time";
    public static final String Q_COL_ACTIVATION_TIME = TABLE_NAME + "." + COL_ACTIVATION_TIME;

    public static final String COL_REQUIRED = "required";
    public static final String Q_COL_REQUIRED = TABLE_NAME + "." + COL_REQUIRED;

    public static final String COL_DISPLAY_VALUE = "display_value";
    public static final String Q_COL_DISPLAY_VALUE = TABLE_NAME + "." + COL_DISPLAY_VALUE;

    public static final String COL_START = "start";
    public static final String Q_COL_START = TABLE_NAME + "." + COL_START;

    public static final String COL_FINISH = "finish";
    public static final String Q_COL_FINISH = TABLE_NAME + "." + COL_FINISH;

    /**
     * Default column list for the lookups that take no projection. Its order fixes the column
     * order of the returned DbRowSet.
     */
    public static final String[] PROJECTION = new String[] { COL_ID, COL_TARGET_Z_ID, COL_TARGET_Z_TYPE_ID, COL_SURVEY_ID, COL_SURVEY_LINK_TEXT, COL_SURVEY_LINK_URL, COL_SURVEY_TITLE, COL_ACTIVATION_TIME, COL_REQUIRED, COL_DISPLAY_VALUE, COL_START, COL_FINISH };

    /**
     * Maps each bare column name to a "qualified AS bare" expression, so the name stays
     * unambiguous in a joined query, e.g. "survey_id" maps to "pending_survey_targets.survey_id AS
     * survey_id".
     */
    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_TARGET_Z_ID, Q_COL_TARGET_Z_ID + " AS " + COL_TARGET_Z_ID);
        PROJECTION_MAP.put(COL_TARGET_Z_TYPE_ID, Q_COL_TARGET_Z_TYPE_ID + " AS " + COL_TARGET_Z_TYPE_ID);
        PROJECTION_MAP.put(COL_SURVEY_ID, Q_COL_SURVEY_ID + " AS " + COL_SURVEY_ID);
        PROJECTION_MAP.put(COL_SURVEY_LINK_TEXT, Q_COL_SURVEY_LINK_TEXT + " AS " + COL_SURVEY_LINK_TEXT);
        PROJECTION_MAP.put(COL_SURVEY_LINK_URL, Q_COL_SURVEY_LINK_URL + " AS " + COL_SURVEY_LINK_URL);
        PROJECTION_MAP.put(COL_SURVEY_TITLE, Q_COL_SURVEY_TITLE + " AS " + COL_SURVEY_TITLE);
        PROJECTION_MAP.put(COL_ACTIVATION_TIME, Q_COL_ACTIVATION_TIME + " AS " + COL_ACTIVATION_TIME);
        PROJECTION_MAP.put(COL_REQUIRED, Q_COL_REQUIRED + " AS " + COL_REQUIRED);
        PROJECTION_MAP.put(COL_DISPLAY_VALUE, Q_COL_DISPLAY_VALUE + " AS " + COL_DISPLAY_VALUE);
        PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
        PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
    }

    /**
     * Drops a view rather than a table, matching the CREATE VIEW statement below.
     */
    public static final String DROP_SQL = "DROP VIEW IF EXISTS " + TABLE_NAME + ";";

    /**
     * The UNION of two SELECTs lists survey targets that still have no survey_responses row and
     * whose survey has is_integrated = 1. The first branch takes targets of type 4 linked to an
     * event and its item. It needs a my_items row, an event finish earlier than now, and an
     * attendee state other than declined, pending or canceled. The explicit IS NULL test is needed
     * because != on NULL is not true in SQL. The second branch takes type 1 targets and uses the
     * survey title as display_value.
     */
    public static final String CREATE_SQL = "CREATE VIEW pending_survey_targets AS     SELECT survey_targets._id AS _id, survey_targets.z_id AS target_z_id, survey_targets.z_type_id AS target_z_type_id,       surveys._id AS survey_id, surveys.link_text AS survey_link_text, surveys.link_url AS survey_link_url,       surveys.title AS survey_title,       events.finish AS activation_time, survey_targets.required AS required, items.display_value AS display_value,       events.start AS start, events.finish AS finish FROM survey_targets     JOIN events ON events._id = survey_targets.z_id AND survey_targets.z_type_id = 4     JOIN items ON items.z_id = events._id AND items.z_type_id = 4     JOIN surveys ON surveys._id = survey_targets.survey_id     LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id     LEFT OUTER JOIN survey_responses ON survey_responses.survey_target_id = survey_targets._id     WHERE survey_responses._id IS NULL AND datetime(events.finish) < datetime('now') AND my_items.z_id IS NOT NULL AND surveys.is_integrated = 1 AND       ((events.old_attendee_state != 'declined' AND events.old_attendee_state != 'pending' AND events.old_attendee_state != 'canceled') OR (events.old_attendee_state IS NULL))      UNION      SELECT survey_targets._id AS _id, survey_targets.z_id AS target_z_id, survey_targets.z_type_id AS target_z_type_id,       surveys._id AS survey_id, surveys.link_text AS survey_link_text, surveys.link_url AS survey_link_url,       surveys.title AS survey_title,       strftime('%Y-%m-%dT%H:%M:%SZ', 'now') AS activation_time, survey_targets.required AS required, surveys.title AS display_value,       NULL AS start, NULL AS finish FROM survey_targets     JOIN surveys ON surveys._id = survey_targets.survey_id     LEFT OUTER JOIN survey_responses ON survey_responses.survey_target_id = survey_targets._id     WHERE survey_targets.z_type_id = 1 AND survey_responses._id IS NULL AND surveys.is_integrated = 1 ;";

    /**
     * The row set is not read; every call returns a new blank PendingSurveyTarget.
     */
    public static PendingSurveyTarget getEmptyInstance(DbRowSet rowSet) {
        return new PendingSurveyTarget();
    }

    public static PendingSurveyTarget findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null when the inherited query gives no row set. Otherwise it returns the first row's
     * object, or null when the row set is empty. Either way the row set is closed.
     */
    public static PendingSurveyTarget findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null) {
            return null;
        }

        return createFromRowSet(rowSet);
    }

    public static List<PendingSurveyTarget> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * A null row set yields null, not an empty list, so callers must check for both results.
     */
    public static List<PendingSurveyTarget> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null) {
            return null;
        }

        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * The row set is returned open; the caller owns it and must clean it up.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    public static PendingSurveyTarget createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    /**
     * Only the first row is read: a row set of three rows yields one object for row one. An empty
     * row set yields null.
     */
    public static PendingSurveyTarget createFromRowSet(DbRowSet rowSet, boolean closeRowSetWhenDone) {
        rowSet.moveToFirst();
        PendingSurveyTarget pendingSurveyTarget = null;

        if (!rowSet.isAfterLast()) {
            // Called through PendingSurveyTarget, so a static getEmptyInstance declared in that
            // subclass would hide the one here.
            pendingSurveyTarget = PendingSurveyTarget.getEmptyInstance(rowSet);
            pendingSurveyTarget.initFromRowSet(rowSet);

            rowSet.moveToNext();
        }

        // Pass false to keep the row set open after reading, for example to reuse it; the caller
        // must then clean it up.
        if (closeRowSetWhenDone) {
            rowSet.cleanup();
        }

        return pendingSurveyTarget;
    }

    public static List<PendingSurveyTarget> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Walks from the first row until past the last, building one object per row in row order. An
     * empty row set gives an empty list.
     */
    public static List<PendingSurveyTarget> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSetWhenDone) {
        List<PendingSurveyTarget> pendingSurveyTargets = new ArrayList<PendingSurveyTarget>();

        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            PendingSurveyTarget pendingSurveyTarget = PendingSurveyTarget.getEmptyInstance(rowSet);
            pendingSurveyTarget.initFromRowSet(rowSet);
            pendingSurveyTargets.add(pendingSurveyTarget);
            rowSet.moveToNext();
        }

        if (closeRowSetWhenDone) {
            rowSet.cleanup();
        }

        return pendingSurveyTargets;
    }

    /**
     * Hands every operation to DbHelper together with this model's table name.
     */
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOperations) throws Exception {
        dbHelper.batchProcess(dbOperations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
        dbHelper.processOperation(dbOperation, TABLE_NAME);
    }

    /**
     * Unlike the two methods above, this passes no table name. It returns the long the helper
     * gives back.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
        return dbHelper.processInsertOperation(dbOperation);
    }

    /**
     * Goes by the columns actually present, so a narrow projection leaves the other fields at
     * their defaults. With columns {"_id", "survey_title"}, surveyId stays 0 and start stays null.
     * Unknown columns are ignored.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String col : rowSet.getColumnNames()) {
            if (col.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (col.equals(COL_TARGET_Z_ID)) {
                targetZId = rowSet.getLong(COL_TARGET_Z_ID);
            } else if (col.equals(COL_TARGET_Z_TYPE_ID)) {
                targetZTypeId = rowSet.getLong(COL_TARGET_Z_TYPE_ID);
            } else if (col.equals(COL_SURVEY_ID)) {
                surveyId = rowSet.getLong(COL_SURVEY_ID);
            } else if (col.equals(COL_SURVEY_LINK_TEXT)) {
                surveyLinkText = rowSet.getString(COL_SURVEY_LINK_TEXT);
            } else if (col.equals(COL_SURVEY_LINK_URL)) {
                surveyLinkUrl = rowSet.getString(COL_SURVEY_LINK_URL);
            } else if (col.equals(COL_SURVEY_TITLE)) {
                surveyTitle = rowSet.getString(COL_SURVEY_TITLE);
            } else if (col.equals(COL_ACTIVATION_TIME)) {
                activationTime = rowSet.getString(COL_ACTIVATION_TIME);
            } else if (col.equals(COL_REQUIRED)) {
                // Stored as an integer: 1 gives true, while 0 or any other value such as 2 gives
                // false.
                required = rowSet.getInt(COL_REQUIRED) == 1;
            } else if (col.equals(COL_DISPLAY_VALUE)) {
                displayValue = rowSet.getString(COL_DISPLAY_VALUE);
            } else if (col.equals(COL_START)) {
                start = rowSet.getString(COL_START);
            } else if (col.equals(COL_FINISH)) {
                finish = rowSet.getString(COL_FINISH);
            }
        }
    }
}
