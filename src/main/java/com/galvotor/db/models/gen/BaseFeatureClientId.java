/*
 * Maps rows of the feature_client_ids table, which pairs a numeric feature id with a text client
 * id, to FeatureClientId objects, and holds the table's SQL and column names. Lookups pass a
 * projection and a parameter map to the inherited findByParams. They then turn the returned
 * DbRowSet into one object or a list by calling initFromRowSet on a fresh instance for each row
 * read. Writes are handed to DbHelper. By default the row-set converters clean up the row set,
 * while a row set from findRowSetByParams is returned open to its caller.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.FeatureClientId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFeatureClientId extends BaseModel {

    public static final String TABLE_NAME = "feature_client_ids";

    public static final String COL_FEATURE_ID = "feature_id";
    public static final String COL_CLIENT_ID = "client_id";

    public static final String Q_COL_FEATURE_ID = "feature_client_ids.feature_id";
    public static final String Q_COL_CLIENT_ID = "feature_client_ids.client_id";

    /**
     * Both columns are NOT NULL and together form the primary key, and feature_id is also UNIQUE
     * by itself, so the table holds at most one row per feature id.
     */
    public static final String CREATE_SQL = "CREATE TABLE feature_client_ids (feature_id INTEGER NOT NULL UNIQUE, client_id TEXT NOT NULL, PRIMARY KEY(feature_id, client_id));";
    public static final String DELETE_SQL = "DELETE FROM feature_client_ids;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS feature_client_ids;";

    public static final String[] PROJECTION = { COL_FEATURE_ID, COL_CLIENT_ID };

    /**
     * Maps each bare column name to a table-qualified select term, for example feature_id to
     * "feature_client_ids.feature_id AS feature_id", so a joined query still returns the column
     * under the bare name that initFromRowSet matches.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_FEATURE_ID, Q_COL_FEATURE_ID + " AS " + COL_FEATURE_ID);
        PROJECTION_MAP.put(COL_CLIENT_ID, Q_COL_CLIENT_ID + " AS " + COL_CLIENT_ID);
    }
    public long featureId;

    public String clientId;

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The row set argument is not read; each call returns a new FeatureClientId with its fields at
     * their defaults.
     */
    public static FeatureClientId getEmptyInstance(DbRowSet rowSet) {
         return new FeatureClientId();
    }

    public static FeatureClientId findByParams(DbHelper helper, Map<String, Object> params) {
        return findByParams(helper, PROJECTION, params);
    }

    /**
     * A null row set from the inherited lookup gives null, and so does an empty row set through
     * createFromRowSet, so the caller sees both no-result cases the same way.
     */
    public static FeatureClientId findByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createFromRowSet(rowSet);
    }

    public static List<FeatureClientId> findAllByParams(DbHelper helper, Map<String, Object> params) {
        return findAllByParams(helper, PROJECTION, params);
    }

    /**
     * Returns null, not an empty list, when the inherited lookup gives no row set.
     */
    public static List<FeatureClientId> findAllByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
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
     * Reads only the first row: with three matching rows, the first becomes the object and the
     * other two are ignored. The cursor is left past that row, which matters only if the caller
     * keeps the row set open.
     */
    public static FeatureClientId createFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        FeatureClientId obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = FeatureClientId.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSetOnCompletion) rowSet.cleanup();

        return obj;
    }

    public static FeatureClientId createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

	public static List<FeatureClientId> createAllFromRowSet(DbRowSet rowSet) {
	    return createAllFromRowSet(rowSet, true);
	}

    public static List<FeatureClientId> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        List<FeatureClientId> objs = new ArrayList<FeatureClientId>();

        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            FeatureClientId obj = FeatureClientId.getEmptyInstance(rowSet);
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
     * Only columns present in the row set are copied. With a projection of {feature_id}, clientId
     * keeps its previous value, which is null on a new instance, and columns with other names are
     * skipped.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_FEATURE_ID)) {
                featureId = rowSet.getLong(COL_FEATURE_ID);
            }
            else if (colName.equals(COL_CLIENT_ID)) {
                clientId = rowSet.getString(COL_CLIENT_ID);
            }
        }
    }
}
