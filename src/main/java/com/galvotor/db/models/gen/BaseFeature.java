/*
 * Maps rows of the features table to Feature objects along the same path as BaseExhibitor. Finders
 * query TABLE_NAME through the inherited findByParams, and the resulting DbRowSet becomes objects
 * via createFromRowSet or createAllFromRowSet, with initFromRowSet filling the fields. The table
 * has three stored columns. PROJECTION_MAP adds one derived client_id column taken from
 * feature_client_ids, which is only available in a query that joins that table.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFeature extends BaseModel {
    public static final String TABLE_NAME = "features";

    public static final String Q_COL_ID = TABLE_NAME + "._id";
    public static final String Q_COL_DISPLAY_VALUE = TABLE_NAME + ".display_value";
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + ".updated_on";

    public static final String COL_ID = "_id";
    public static final String COL_DISPLAY_VALUE = "display_value";
    public static final String COL_UPDATED_ON = "updated_on";

    public static final String A_COL_CLIENT_ID = "client_id";

    public long id;
    public String displayValue;
    public String updatedOn;

    /**
     * Derived value not stored in features; filled only when the row set has a client_id column.
     */
    public String clientId;

    /**
     * display_value and updated_on are NOT NULL, so both must be given on insert; updated_on is
     * stored as TEXT, and initFromRowSet reads it back as a String without parsing.
     */
    public static final String CREATE_SQL = "CREATE TABLE features (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "display_value TEXT NOT NULL, updated_on TEXT NOT NULL);";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS features;";

    public static final String DELETE_SQL = "DELETE FROM features;";

    /**
     * Default projection for finders without a projection argument; it omits client_id, so
     * clientId stays null unless a caller requests A_COL_CLIENT_ID in a query that joins
     * feature_client_ids.
     */
    public static final String[] PROJECTION = new String[] { COL_ID, COL_DISPLAY_VALUE, COL_UPDATED_ON };

    /**
     * Each requested name maps to a table-qualified expression aliased back to that name, which is
     * what initFromRowSet matches on.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_DISPLAY_VALUE, Q_COL_DISPLAY_VALUE + " AS " + COL_DISPLAY_VALUE);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(A_COL_CLIENT_ID, "feature_client_ids.client_id AS " +
                A_COL_CLIENT_ID);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Looks up one row by the "id" parameter with PROJECTION; the result is null when no row set
     * is produced or no row matches.
     */
    public static Feature findById(DbHelper dbHelper, long featureId) {
        return findById(dbHelper, PROJECTION, featureId);
    }

    public static Feature findById(DbHelper dbHelper, String[] projection, long featureId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", featureId);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * Ignores the row set and returns a blank Feature; the create methods call
     * Feature.getEmptyInstance, so a static method of that name in Feature would hide this one.
     */
    public static Feature getEmptyInstance(DbRowSet dbRowSet) {
        return new Feature();
    }

    public static Feature findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Converts only the first row and cleans up the row set; a null row set gives null.
     */
    public static Feature findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet featureRowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (featureRowSet == null) {
            return null;
        }
        return createFromRowSet(featureRowSet);
    }

    public static List<Feature> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null for a null row set but an empty list for a query with no matches.
     */
    public static List<Feature> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet featureRowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (featureRowSet == null) {
            return null;
        }
        return createAllFromRowSet(featureRowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Rewinds to the first row and reads only that one, so an empty row set yields null. Cleanup
     * runs even when the row set is empty, so pass false to keep using it.
     */
    public static Feature createFromRowSet(DbRowSet dbRowSet, boolean cleanup) {
        dbRowSet.moveToFirst();
        Feature m = null;
        if (!dbRowSet.isAfterLast()) {
            m = Feature.getEmptyInstance(dbRowSet);
            m.initFromRowSet(dbRowSet);
            dbRowSet.moveToNext();
        }
        if (cleanup) {
            dbRowSet.cleanup();
        }
        return m;
    }

    public static Feature createFromRowSet(DbRowSet dbRowSet) {
        return createFromRowSet(dbRowSet, true);
    }

    public static List<Feature> createAllFromRowSet(DbRowSet dbRowSet) {
        return createAllFromRowSet(dbRowSet, true);
    }

    /**
     * Creates one Feature per row in row order, starting from the first row wherever the cursor
     * was.
     */
    public static List<Feature> createAllFromRowSet(DbRowSet dbRowSet, boolean cleanup) {
        final List<Feature> ms = new ArrayList<Feature>();
        for(dbRowSet.moveToFirst(); !dbRowSet.isAfterLast(); dbRowSet.moveToNext()) {
            Feature m = Feature.getEmptyInstance(dbRowSet);
            m.initFromRowSet(dbRowSet);
            ms.add(m);
        }
        if (cleanup) {
            dbRowSet.cleanup();
        }
        return ms;
    }

    /**
     * Hands the operations with this table's name to DbHelper; exceptions propagate to the caller.
     */
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> ops) throws Exception {
        dbHelper.batchProcess(ops, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation op) throws Exception {
        dbHelper.processOperation(op, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation op) throws Exception {
        return dbHelper.processInsertOperation(op);
    }

    /**
     * Fills only the fields whose columns the row set has, reading each by name; other fields keep
     * their prior values, and unrecognised columns are ignored.
     */
    public void initFromRowSet(DbRowSet dbRowSet) {
        String[] propertyNames = dbRowSet.getColumnNames();
        for(String propertyName : propertyNames) {
            if(propertyName.equals(COL_ID)) {
                this.id = dbRowSet.getLong(COL_ID);
            } else if (propertyName.equals(COL_DISPLAY_VALUE)) {
                this.displayValue = dbRowSet.getString(COL_DISPLAY_VALUE);
            } else if (propertyName.equals(COL_UPDATED_ON)) {
                this.updatedOn = dbRowSet.getString(COL_UPDATED_ON);
            }

            else if (propertyName.equals(A_COL_CLIENT_ID)) {
                clientId = dbRowSet.getString(A_COL_CLIENT_ID);
            }
        }
    }
}
