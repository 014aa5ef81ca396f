/*
 * Maps rows of the item_tags table to ItemTag objects and passes write operations for that table
 * to DbHelper. Static constants give the bare and table-qualified column names, the full
 * projection, an alias map, and SQL to create, drop or empty the table. The table's primary key is
 * all four columns together, so there is no single-id lookup here. Finder methods pass TABLE_NAME
 * and a column list to the inherited four-argument findByParams. They then hand the row set to
 * createFromRowSet or createAllFromRowSet, which build each object through
 * ItemTag.getEmptyInstance and fill it with initFromRowSet.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.ItemTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseItemTag extends BaseModel {
    // instance variables
    public long zId;
    public int zTypeId;
    public long tagId;
    public String purpose;

    // paths
    public static final String TABLE_NAME = "item_tags";

    // fields
    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";
    public static final String COL_TAG_ID = "tag_id";
    public static final String COL_PURPOSE = "purpose";

    /**
     * Table-qualified names such as "item_tags.tag_id" keep a column unambiguous when a query also
     * reads another table that has a column of the same name.
     */
    public static final String Q_COL_Z_ID = TABLE_NAME + "." + COL_Z_ID;
    public static final String Q_COL_Z_TYPE_ID = TABLE_NAME + "." + COL_Z_TYPE_ID;
    public static final String Q_COL_TAG_ID = TABLE_NAME + "." + COL_TAG_ID;
    public static final String Q_COL_PURPOSE = TABLE_NAME + "." + COL_PURPOSE;

    // all columns in table
    public static final String[] PROJECTION = {
            COL_Z_ID,
            COL_Z_TYPE_ID,
            COL_TAG_ID,
            COL_PURPOSE,
    };

    // projection map for queries
    public static final Map<String, String> PROJECTION_MAP;
    static {
        // Keys are bare column names, and each value selects the qualified column under its bare
        // name, for example "item_tags.z_id AS z_id". The result columns therefore still carry the
        // names that initFromRowSet compares against.
        Map<String, String> aMap = new HashMap<String, String>();

        aMap.put(COL_Z_ID, Q_COL_Z_ID + " AS " + COL_Z_ID);
        aMap.put(COL_Z_TYPE_ID, Q_COL_Z_TYPE_ID + " AS " + COL_Z_TYPE_ID);
        aMap.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
        aMap.put(COL_PURPOSE, Q_COL_PURPOSE + " AS " + COL_PURPOSE);

        PROJECTION_MAP = aMap;
    }

    // create sql
    public static final String CREATE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COL_Z_ID + " INTEGER NOT NULL, " +
                    COL_Z_TYPE_ID + " INTEGER NOT NULL, " +
                    COL_TAG_ID + " INTEGER NOT NULL, " +
                    COL_PURPOSE + " TEXT NOT NULL, " +
                    "PRIMARY KEY(" +
                        COL_Z_ID + ", " +
                        COL_Z_TYPE_ID + ", " +
                        COL_TAG_ID + ", " +
                        COL_PURPOSE +
                    ")" +
            ");";

    // drop sql
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    // delete sql
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    // instance methods
    public long getZId() { return zId; }
    /**
     * These accessors only read and write the public fields and do no checks, so values set here
     * are not compared against the NOT NULL columns.
     */
    public void setZId(long zId) { this.zId = zId; }
    public int getZTypeId() { return zTypeId; }
    public void setZTypeId(int zTypeId) { this.zTypeId = zTypeId; }
    public long getTagId() { return tagId; }
    public void setTagId(long tagId) { this.tagId = tagId; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }


    // class methods
    public static ItemTag getEmptyInstance(DbRowSet rs) {
        // The row set argument is not read. Each call returns a new ItemTag whose fields hold Java
        // defaults (0 and null) until initFromRowSet fills them.
        return new ItemTag();
    }

    public static ItemTag findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    public static ItemTag findByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // fetch row set
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
        // A null row set from the lookup yields null rather than an exception. An empty row set
        // instead reaches createFromRowSet, which also returns null.
        if (rowSet == null) {
            return null;
        }

        // Only the first row becomes an ItemTag and the row set is closed afterwards, so any
        // further matching rows are dropped.
        return createFromRowSet(rowSet);
    }

    public static List<ItemTag> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<ItemTag> findAllByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // fetch the row set
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
        // Null here means the lookup produced no row set at all. A query with no matches reaches
        // createAllFromRowSet and gives an empty list instead.
        if (rowSet == null) {
            return null;
        }

        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns the row set unconverted and still open, so the caller owns it and must call cleanup
     * when done.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, columns, params);
    }

    public static ItemTag createFromRowSet(DbRowSet rowSet, boolean closeRS) {
        // Rewinding first means a row set the caller has already moved is still read from its
        // first row. With no rows the cursor is already after the last one, and obj stays null.
        rowSet.moveToFirst();

        ItemTag obj = null;

        if (!rowSet.isAfterLast()) {
            obj = ItemTag.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);

            // Steps past the row just read; this only matters when closeRS is false and the caller
            // goes on using the row set.
            rowSet.moveToNext();
        }

        if (closeRS) {
            rowSet.cleanup();
        }

        return obj;
    }

    public static ItemTag createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<ItemTag> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<ItemTag> createAllFromRowSet(DbRowSet rowSet, boolean closeRS) {
        List<ItemTag> result = new ArrayList<ItemTag>();
        rowSet.moveToFirst();

        // Runs until the cursor passes the last row: three rows give a list of three ItemTags, and
        // zero rows give an empty list.
        while (!rowSet.isAfterLast()) {
            ItemTag obj = ItemTag.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);

            result.add(obj);
            rowSet.moveToNext();
        }

        if (closeRS) {
            rowSet.cleanup();
        }

        return result;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {
        // TABLE_NAME is passed to the helper here and in processOperation, but not in
        // processInsertOperation. Exceptions from the helper propagate to the caller.
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        return dbHelper.processInsertOperation(operation);
    }

    // instance methods
    public void initFromRowSet(DbRowSet rowSet) {
        // Iterates the row set's own columns rather than PROJECTION. A query for only tag_id and
        // purpose therefore sets those two and leaves zId and zTypeId at 0, and any column not
        // named here is ignored.
        for (String columnName : rowSet.getColumnNames()) {
            if (columnName.equals(COL_Z_ID)) {
                this.zId = rowSet.getLong(COL_Z_ID);
            } else if (columnName.equals(COL_Z_TYPE_ID)) {
                // The type id is read with getInt and the two ids with getLong, matching the
                // widths of the fields they fill.
                this.zTypeId = rowSet.getInt(COL_Z_TYPE_ID);
            } else if (columnName.equals(COL_TAG_ID)) {
                this.tagId = rowSet.getLong(COL_TAG_ID);
            } else if (columnName.equals(COL_PURPOSE)) {
                this.purpose = rowSet.getString(COL_PURPOSE);
            }
        }
    }

}
