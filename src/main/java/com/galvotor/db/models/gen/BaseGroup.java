/*
 * Maps rows of the groups table to Group objects; each row has an autoincremented id, an integer
 * position, a required name and an optional color. Single lookups build a parameter map (findById
 * adds the id under "id"), fetch a DbRowSet through the inherited findByParams and keep only its
 * first row. List lookups keep every row. Each row becomes a fresh instance filled by
 * initFromRowSet, which reads position with getInt and id with getLong. Write operations are
 * forwarded to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseGroup extends BaseModel {

    public static final String TABLE_NAME = "groups";

    public static final String COL_ID = "_id";
    public static final String COL_POSITION = "position";
    public static final String COL_NAME = "name";
    public static final String COL_COLOR = "color";

    public static final String Q_COL_ID = "groups._id";
    public static final String Q_COL_POSITION = "groups.position";
    public static final String Q_COL_NAME = "groups.name";
    public static final String Q_COL_COLOR = "groups.color";

    /**
     * position and name are NOT NULL, so an insert has to supply both, while color may be left
     * null.
     */
    public static final String CREATE_SQL = "CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, position INTEGER NOT NULL, name TEXT NOT NULL, color TEXT);";
    public static final String DELETE_SQL = "DELETE FROM groups;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS groups;";

    public static final String[] PROJECTION = { COL_ID, COL_POSITION, COL_NAME, COL_COLOR };

    /**
     * The static block fills this map once, at class load. Values take the form "groups.position
     * AS position", which qualifies the column for joins while keeping the bare result name.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_POSITION, Q_COL_POSITION + " AS " + COL_POSITION);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_COLOR, Q_COL_COLOR + " AS " + COL_COLOR);
    }
    public long id;

    /**
     * Read with getInt in initFromRowSet, so this field's type and that call go together.
     */
    public int position;

    public String name;

    public String color;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public static Group findById(DbHelper helper, long id) {
        return findById(helper, PROJECTION, id);
    }

    /**
     * The projection is passed through unchanged, so a projection without _id returns a Group
     * whose id stays 0.
     */
    public static Group findById(DbHelper helper, String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(helper, projection, params);
    }

    public static Group getEmptyInstance(DbRowSet rowSet) {
         return new Group();
    }

    public static Group findByParams(DbHelper helper, Map<String, Object> params) {
        return findByParams(helper, PROJECTION, params);
    }

    /**
     * Returns null both when the inherited lookup gives no row set and when the row set has no
     * rows; otherwise the row set is closed before the Group is returned.
     */
    public static Group findByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createFromRowSet(rowSet);
    }

    public static List<Group> findAllByParams(DbHelper helper, Map<String, Object> params) {
        return findAllByParams(helper, PROJECTION, params);
    }

    public static List<Group> findAllByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, Map<String, Object> params) {
        return findRowSetByParams(helper, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        return findByParams(helper, TABLE_NAME, projection, params);
    }

    /**
     * With rows for groups 4, 9 and 12 in that order, only group 4 is built, and the cursor then
     * points at group 9 if the row set is kept open.
     */
    public static Group createFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        Group obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = Group.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSetOnCompletion) rowSet.cleanup();

        return obj;
    }

    public static Group createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

	public static List<Group> createAllFromRowSet(DbRowSet rowSet) {
	    return createAllFromRowSet(rowSet, true);
	}

    /**
     * Loops from the first row until isAfterLast and adds one Group per row; an empty row set
     * gives an empty list, not null.
     */
    public static List<Group> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        List<Group> objs = new ArrayList<Group>();

        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            Group obj = Group.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            objs.add(obj);
            rowSet.moveToNext();
        }
        if (closeRowSetOnCompletion) rowSet.cleanup();
        return objs;
    }

    public static void batchProcess(DbHelper helper, List<DbOperation> operations) throws Exception {
        helper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper helper, DbOperation operation) throws Exception {
        helper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper helper, DbOperation operation) throws Exception {
        return helper.processInsertOperation(operation);
    }

    /**
     * Each column name is checked against the four constants. Columns outside this set are
     * skipped, and fields for missing columns keep their prior values.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            }
            else if (colName.equals(COL_POSITION)) {
                position = rowSet.getInt(COL_POSITION);
            }
            else if (colName.equals(COL_NAME)) {
                name = rowSet.getString(COL_NAME);
            }
            else if (colName.equals(COL_COLOR)) {
                color = rowSet.getString(COL_COLOR);
            }
        }
    }
}
