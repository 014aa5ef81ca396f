/*
 * Maps rows of the check_ins table, each holding its own id, a location id and a location type id,
 * to CheckIn objects. Lookups go through the inherited findByParams with TABLE_NAME and a
 * projection, then become objects via createFromRowSet or createAllFromRowSet. Those methods
 * create each instance with getEmptyInstance and fill it with initFromRowSet. findById is a thin
 * wrapper that builds a one-entry argument map, and the write helpers forward DbOperation objects
 * to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.CheckIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCheckIn extends BaseModel {

    public static final String TABLE_NAME = "check_ins";

    public static final String COL_ID = "_id";
    public static final String COL_LOCATION_ID = "location_id";
    public static final String COL_LOCATION_TYPE_ID = "location_type_id";

    public static final String Q_COL_ID = "check_ins._id";
    public static final String Q_COL_LOCATION_ID = "check_ins.location_id";
    public static final String Q_COL_LOCATION_TYPE_ID = "check_ins.location_type_id";

    /**
     * The database assigns _id on insert through AUTOINCREMENT, while the location columns must be
     * supplied because they are NOT NULL.
     */
    public static final String CREATE_SQL = "CREATE TABLE check_ins (_id INTEGER PRIMARY KEY AUTOINCREMENT, location_id INTEGER NOT NULL, location_type_id INTEGER NOT NULL);";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS check_ins;";
    public static final String DELETE_SQL = "DELETE FROM check_ins;";

    public static final String[] PROJECTION = new String[] {
        COL_ID,
        COL_LOCATION_ID,
        COL_LOCATION_TYPE_ID
    };

    /**
     * Keyed by bare column name; each value is the table-qualified column aliased back to that
     * name, for example "check_ins._id AS _id". Joined queries then stay unambiguous while
     * initFromRowSet still sees _id, location_id and location_type_id.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_LOCATION_ID, Q_COL_LOCATION_ID + " AS " + COL_LOCATION_ID);
        PROJECTION_MAP.put(COL_LOCATION_TYPE_ID, Q_COL_LOCATION_TYPE_ID + " AS " + COL_LOCATION_TYPE_ID);
    }

    public long id;
    public long locationId;
    /**
     * Held as an int, unlike the two long ids, and read with getInt in initFromRowSet, so the two
     * must change together.
     */
    public int locationTypeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public int getLocationTypeId() {
        return locationTypeId;
    }

    public void setLocationTypeId(int locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public static CheckIn findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Builds a one-entry argument map with the id under the key "id" and delegates to
     * findByParams. The result is the first matching row or null.
     */
    public static CheckIn findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String, Object> queryArgs = new HashMap<String, Object>();
        queryArgs.put("id", id);

        return findByParams(dbHelper, projection, queryArgs);
    }

    /**
     * Returns a new CheckIn without reading the row set; all three fields stay 0 until
     * initFromRowSet copies values in.
     */
    public static CheckIn getEmptyInstance(DbRowSet rowSet) {
        return new CheckIn();
    }

    public static CheckIn findByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static CheckIn findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        CheckIn result = null;
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        // A null row set from the query yields null. Otherwise createFromRowSet converts the first
        // row only and cleans up the row set.
        if (rowSet != null) {
            result = createFromRowSet(rowSet);
        }
        return result;
    }

    public static List<CheckIn> findAllByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findAllByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static List<CheckIn> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        List<CheckIn> result = null;
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        if (rowSet != null) {
            // The list is null when the query gives no row set, and empty when the row set has no
            // rows.
            result = createAllFromRowSet(rowSet);
        }
        return result;
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findRowSetByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        // The raw row set is returned open and unconverted; releasing it is left to the caller.
        return findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
    }

    public static CheckIn createFromRowSet(DbRowSet rowSet, boolean autoclose) {
        CheckIn result = null;
        // Starts from the first row regardless of where the cursor was; with no rows the method
        // returns null after the optional cleanup.
        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            result = CheckIn.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }
        if (autoclose) {
            rowSet.cleanup();
        }

        return result;
    }

    public static CheckIn createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<CheckIn> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<CheckIn> createAllFromRowSet(DbRowSet rowSet, boolean autoclose) {
        List<CheckIn> results = new ArrayList<CheckIn>();
        rowSet.moveToFirst();
        // Visits every row once in cursor order, so n rows give a list of n CheckIn objects.
        while (!rowSet.isAfterLast()) {
            CheckIn instance = CheckIn.getEmptyInstance(rowSet);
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
        // Only the DbOperation is passed, without TABLE_NAME, and the helper's long result is
        // returned unchanged.
        return dbHelper.processInsertOperation(modelOperation);
    }

    public void initFromRowSet(DbRowSet rowSet) {
        // Copies only the columns the row set actually has; with a projection of just _id,
        // locationId and locationTypeId keep their prior values, 0 on a fresh instance.
        for (String column : rowSet.getColumnNames()) {
            if (column.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (column.equals(COL_LOCATION_ID)) {
                locationId = rowSet.getLong(COL_LOCATION_ID);
            } else if (column.equals(COL_LOCATION_TYPE_ID)) {
                locationTypeId = rowSet.getInt(COL_LOCATION_TYPE_ID);
            }
        }
    }
}
