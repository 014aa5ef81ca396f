/*
 * Maps rows of the notes table, which holds one note text per about_id and about_type_id pair, to
 * Note objects, and holds the table's create, drop and delete SQL. Lookups start from findById or
 * a parameter map and go through the query inherited from BaseModel, which returns a DbRowSet.
 * createFromRowSet or createAllFromRowSet then turns that row set into Notes, cleaning it up by
 * default. initFromRowSet copies each column it finds, including an about_name value taken from
 * another table's display_value when a query supplies it. Changes are handed to DbHelper as
 * DbOperations for this table.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Note;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseNote extends BaseModel {

    public static final String TABLE_NAME = "notes";

    public static final String COL_ID = "_id";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_CONTENT = "content";
    public static final String COL_ABOUT_ID = "about_id";
    public static final String COL_ABOUT_TYPE_ID = "about_type_id";

    /**
     * Not a column of notes: it is only an alias for a value selected from about_items, so it has
     * no Q_ form and no place in CREATE_SQL.
     */
    public static final String A_COL_ABOUT_NAME = "about_name";


    /**
     * Leaves out A_COL_ABOUT_NAME, so finders using this default never fill aboutName, and it
     * stays null.
     */
    public static final String[] PROJECTION = {COL_ID, COL_UPDATED_ON, COL_CONTENT, COL_ABOUT_ID, COL_ABOUT_TYPE_ID};

    public static final Map<String,String> PROJECTION_MAP = new HashMap<String,String>();

    static {

        PROJECTION_MAP.put(COL_ID, "notes._id AS _id");
        PROJECTION_MAP.put(COL_UPDATED_ON, "notes.updated_on AS updated_on");
        PROJECTION_MAP.put(COL_CONTENT, "notes.content AS content");
        PROJECTION_MAP.put(COL_ABOUT_ID, "notes.about_id AS about_id");
        PROJECTION_MAP.put(COL_ABOUT_TYPE_ID, "notes.about_type_id AS about_type_id");

        // This expression refers to about_items, so it only resolves in a query whose FROM clause
        // includes that table; the alias lets initFromRowSet find the value as about_name.
        PROJECTION_MAP.put(A_COL_ABOUT_NAME, "about_items.display_value AS about_name");

    }

    public static final String Q_COL_ID = "notes._id";
    public static final String Q_COL_UPDATED_ON = "notes.updated_on";
    public static final String Q_COL_CONTENT = "notes.content";
    public static final String Q_COL_ABOUT_ID = "notes.about_id";
    public static final String Q_COL_ABOUT_TYPE_ID = "notes.about_type_id";


    /**
     * AUTOINCREMENT gives each new row its _id. The UNIQUE pair allows at most one note per
     * about_id and about_type_id, and content is the only column that may be null.
     */
    public static final String CREATE_SQL = "CREATE TABLE notes (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "updated_on TEXT NOT NULL, " +
            "content TEXT, " +
            "about_id INTEGER NOT NULL, " +
            "about_type_id INTEGER NOT NULL, " +
            "UNIQUE(about_id, about_type_id));";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static Note findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Wraps the id in a one-entry map under the key "id", not COL_ID's "_id", and returns null
     * when no note matches. A call such as findById(helper, 42) thus becomes findByParams(helper,
     * projection, {"id": 42}).
     */
    public static Note findById(DbHelper dbHelper, String[] projection, long id) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        return findByParams(dbHelper, projection, params);

    }
    /**
     * The row set is ignored; the new Note has id 0, aboutId 0, aboutTypeId 0 and null strings
     * until initFromRowSet runs.
     */
    public static Note getEmptyInstance(DbRowSet rowSet) {

        return new Note();

    }

    public static Note findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * A null row set and an empty one both end as null; when several notes match, only the first
     * row's note is returned.
     */
    public static Note findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {

        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        if (rowSet == null) {

            return null;

        } else {

            return createFromRowSet(rowSet);

        }

    }

    public static List<Note> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns an empty list for no matches and null only for a missing row set, so callers that
     * iterate the result still need a null check.
     */
    public static List<Note> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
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
     * The row set comes back without cleanup and positioned as the lookup left it; releasing it
     * falls to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Reads at most one row: moveToFirst, then one Note if the set isn't already past its end,
     * then one moveToNext. Cleanup runs whether or not a row was found.
     */
    public static Note createFromRowSet(DbRowSet rowSet, boolean cleanup) {

        rowSet.moveToFirst();

        Note modelObj = null;

        if (!rowSet.isAfterLast()) {

            modelObj = Note.getEmptyInstance(rowSet);
            modelObj.initFromRowSet(rowSet);
            rowSet.moveToNext();

        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return modelObj;

    }

    public static Note createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Note> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Loops until isAfterLast, adding one Note per row in cursor order; cleanup runs after the
     * loop, even when the list is empty.
     */
    public static List<Note> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {

        ArrayList<Note> objs = new ArrayList<Note>();
        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {

            Note obj = Note.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            objs.add(obj);
            rowSet.moveToNext();

        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return objs;

    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {

        dbHelper.batchProcess(operations, TABLE_NAME);

    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {

        dbHelper.processOperation(operation, TABLE_NAME);

    }

    /**
     * The operation is passed without TABLE_NAME, and the helper's long result is returned
     * unchanged.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {

        return dbHelper.processInsertOperation(operation);

    }

    public long id;
    /**
     * Stored and read as text, matching the TEXT column; no date parsing is done here.
     */
    public String updatedOn;
    public String content;
    public long aboutId;
    public int aboutTypeId;

    /**
     * Filled only from the about_name alias and never from a notes column, so it is null unless
     * the query selected that alias.
     */
    public String aboutName;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAboutId() {
        return aboutId;
    }

    public void setAboutId(long aboutId) {
        this.aboutId = aboutId;
    }

    public int getAboutTypeId() {
        return aboutTypeId;
    }

    public void setAboutTypeId(int aboutTypeId) {
        this.aboutTypeId = aboutTypeId;
    }

    public String getAboutName() {
        return aboutName;
    }

    public void setAboutName(String aboutName) {
        this.aboutName = aboutName;
    }

    /**
     * Copies each recognised column the row set carries, in the row set's column order; columns
     * that are not present leave their fields untouched. aboutTypeId is read with getInt to match
     * its int field.
     */
    public void initFromRowSet(DbRowSet rowSet) {

        for (String colName : rowSet.getColumnNames()) {

            if (colName.equals(COL_ID)) {
                this.id = rowSet.getLong(COL_ID);
            } else if (colName.equals(COL_UPDATED_ON)) {
                this.updatedOn = rowSet.getString(COL_UPDATED_ON);
            } else if (colName.equals(COL_CONTENT)) {
                this.content = rowSet.getString(COL_CONTENT);
            } else if (colName.equals(COL_ABOUT_ID)) {
                this.aboutId = rowSet.getLong(COL_ABOUT_ID);
            } else if (colName.equals(COL_ABOUT_TYPE_ID)) {
                this.aboutTypeId = rowSet.getInt(COL_ABOUT_TYPE_ID);
            }
            else if (colName.equals(A_COL_ABOUT_NAME)) {
                this.aboutName = rowSet.getString(A_COL_ABOUT_NAME);
            }

        }

    }

}
