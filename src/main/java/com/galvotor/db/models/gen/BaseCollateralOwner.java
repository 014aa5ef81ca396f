/*
 * Reads collateral_owners, a view over the collateral table that lists each distinct owner_id and
 * owner_type_id pair as z_id and z_type_id. The class turns its rows into CollateralOwner objects.
 * Finders query the view by TABLE_NAME with a projection, then convert the DbRowSet through
 * createFromRowSet or createAllFromRowSet. Each object is built by getEmptyInstance and filled by
 * initFromRowSet, and the operation helpers pass DbOperation objects to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.CollateralOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCollateralOwner extends BaseModel {

    public static final String TABLE_NAME = "collateral_owners";

    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";

    public static final String Q_COL_Z_ID = "collateral_owners.z_id";
    public static final String Q_COL_Z_TYPE_ID = "collateral_owners.z_type_id";

    /**
     * DISTINCT together with GROUP BY on both owner columns gives one row per owner pair. For
     * example, three collateral rows owned by the same pair appear here as a single row, and the
     * content always follows the collateral table.
     */
    public static final String CREATE_SQL = "CREATE VIEW collateral_owners AS SELECT DISTINCT collateral.owner_id AS z_id, collateral.owner_type_id AS z_type_id FROM collateral GROUP BY collateral.owner_id, collateral.owner_type_id;";
    /**
     * Dropping uses DROP VIEW to match the CREATE VIEW statement above.
     */
    public static final String DROP_SQL = "DROP VIEW IF EXISTS collateral_owners;";

    public static final String[] PROJECTION = new String[] {
        COL_Z_ID,
        COL_Z_TYPE_ID
    };

    /**
     * Each value qualifies a view column and aliases it back to the bare name, for example
     * "collateral_owners.z_id AS z_id". That keeps joined queries unambiguous and the result names
     * equal to what initFromRowSet matches.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_Z_ID, Q_COL_Z_ID + " AS " + COL_Z_ID);
        PROJECTION_MAP.put(COL_Z_TYPE_ID, Q_COL_Z_TYPE_ID + " AS " + COL_Z_TYPE_ID);
    }

    public long zId;
    /**
     * Kept as an int and read with getInt, while zId is a long read with getLong.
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
     * Ignores the row set and returns a new CollateralOwner with both fields 0, to be filled by
     * initFromRowSet.
     */
    public static CollateralOwner getEmptyInstance(DbRowSet rowSet) {
        return new CollateralOwner();
    }

    public static CollateralOwner findByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static CollateralOwner findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        CollateralOwner result = null;
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        if (rowSet != null) {
            // Converts only the first row of the result and cleans up the row set; a null row set
            // gives null.
            result = createFromRowSet(rowSet);
        }
        return result;
    }

    public static List<CollateralOwner> findAllByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findAllByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static List<CollateralOwner> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        List<CollateralOwner> result = null;
        // A null row set leaves the result null, whereas a row set with no rows becomes an empty
        // list.
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        if (rowSet != null) {
            result = createAllFromRowSet(rowSet);
        }
        return result;
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findRowSetByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        return findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
    }

    public static CollateralOwner createFromRowSet(DbRowSet rowSet, boolean autoclose) {
        CollateralOwner result = null;
        // Rewinds to the first row before reading; with no rows, result stays null and the row set
        // is still cleaned up when autoclose is true.
        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            result = CollateralOwner.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }
        if (autoclose) {
            rowSet.cleanup();
        }

        return result;
    }

    public static CollateralOwner createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<CollateralOwner> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<CollateralOwner> createAllFromRowSet(DbRowSet rowSet, boolean autoclose) {
        List<CollateralOwner> results = new ArrayList<CollateralOwner>();
        rowSet.moveToFirst();
        // One CollateralOwner per row of the view, in cursor order.
        while (!rowSet.isAfterLast()) {
            CollateralOwner instance = CollateralOwner.getEmptyInstance(rowSet);
            instance.initFromRowSet(rowSet);
            results.add(instance);
            rowSet.moveToNext();
        }
        if (autoclose) {
            rowSet.cleanup();
        }
        return results;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> modelOperations) throws Exception {
        dbHelper.batchProcess(modelOperations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation modelOperation) throws Exception {
        dbHelper.processOperation(modelOperation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation modelOperation) throws Exception {
        return dbHelper.processInsertOperation(modelOperation);
    }

    public void initFromRowSet(DbRowSet rowSet) {
        // Only columns present in the row set are copied; a projection of just z_id leaves zTypeId
        // at 0 on a fresh instance.
        for (String column : rowSet.getColumnNames()) {
            if (column.equals(COL_Z_ID)) {
                zId = rowSet.getLong(COL_Z_ID);
            } else if (column.equals(COL_Z_TYPE_ID)) {
                zTypeId = rowSet.getInt(COL_Z_TYPE_ID);
            }
        }
    }
}
