/*
 * Maps rows of the my_items table, a set of z_id and z_type_id pairs, to MyItem objects and holds
 * the SQL to create, drop and empty it. The finders pass a projection and a parameter map to the
 * lookup inherited from BaseModel. They then convert the returned DbRowSet into one MyItem or a
 * list, cleaning up the row set unless told not to. initFromRowSet fills each object from
 * whichever of the two columns are present. Batch and single operations are sent to DbHelper under
 * this table's name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.MyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMyItem extends BaseModel {

    public static final String TABLE_NAME = "my_items";

    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";


    public static final String[] PROJECTION = {COL_Z_ID, COL_Z_TYPE_ID};

    /**
     * Keys are the bare names from PROJECTION; each value qualifies the column with my_items and
     * aliases it back to the bare name, so z_id becomes my_items.z_id AS z_id.
     */
    public static final Map<String,String> PROJECTION_MAP = new HashMap<String,String>();

    static {

        PROJECTION_MAP.put(COL_Z_ID, "my_items.z_id AS z_id");
        PROJECTION_MAP.put(COL_Z_TYPE_ID, "my_items.z_type_id AS z_type_id");

    }

    public static final String Q_COL_Z_ID = "my_items.z_id";
    public static final String Q_COL_Z_TYPE_ID = "my_items.z_type_id";


    /**
     * The UNIQUE constraint over both columns rejects a second row with the same pair; no primary
     * key is declared, and neither column may be null.
     */
    public static final String CREATE_SQL = "CREATE TABLE my_items (" +
            "z_id INTEGER NOT NULL, " +
            "z_type_id INTEGER NOT NULL, " +
            "UNIQUE(z_id, z_type_id));";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * Removes every row but keeps the table and its constraint, unlike DROP_SQL.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static MyItem getEmptyInstance(DbRowSet rowSet) {

        return new MyItem();

    }

    public static MyItem findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Null means either no row set or no rows; callers can't tell these two cases apart from this
     * result.
     */
    public static MyItem findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {

        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        if (rowSet == null) {

            return null;

        } else {

            return createFromRowSet(rowSet);

        }

    }

    public static List<MyItem> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * An empty result gives an empty list; null comes back only when the lookup returns no row
     * set.
     */
    public static List<MyItem> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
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

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Only the first row is read, even if the parameters match several. The cursor is then
     * advanced once, so with cleanup false a caller iterating further starts at row 2.
     */
    public static MyItem createFromRowSet(DbRowSet rowSet, boolean cleanup) {

        rowSet.moveToFirst();

        MyItem modelObj = null;

        if (!rowSet.isAfterLast()) {

            modelObj = MyItem.getEmptyInstance(rowSet);
            modelObj.initFromRowSet(rowSet);
            rowSet.moveToNext();

        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return modelObj;

    }

    public static MyItem createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<MyItem> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Every call rewinds first, so running it after createFromRowSet(rowSet, false) includes the
     * first row again: a two-row set yields one object, then a list of two.
     */
    public static List<MyItem> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {

        ArrayList<MyItem> objs = new ArrayList<MyItem>();
        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {

            MyItem obj = MyItem.getEmptyInstance(rowSet);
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
     * Returns whatever long the helper produces for the insert; the table name is not passed
     * along.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {

        return dbHelper.processInsertOperation(operation);

    }

    public long zId;
    /**
     * Held as an int, unlike zId and unlike MessageToItem's long zTypeId, so initFromRowSet reads
     * it with getInt.
     */
    public int zTypeId;


    public long getZId() {
        return zId;
    }

    public void setZId(long zId) {
        this.zId = zId;
    }

    public int getZTypeId() {
        return zTypeId;
    }

    public void setZTypeId(int zTypeId) {
        this.zTypeId = zTypeId;
    }


    /**
     * Sets only the fields whose columns appear in the row set; a column missing from the
     * projection leaves its field at its previous value, which is 0 on a fresh instance.
     */
    public void initFromRowSet(DbRowSet rowSet) {

        for (String colName : rowSet.getColumnNames()) {

            if (colName.equals(COL_Z_ID)) {
                this.zId = rowSet.getLong(COL_Z_ID);
            } else if (colName.equals(COL_Z_TYPE_ID)) {
                this.zTypeId = rowSet.getInt(COL_Z_TYPE_ID);
            }

        }

    }

}
