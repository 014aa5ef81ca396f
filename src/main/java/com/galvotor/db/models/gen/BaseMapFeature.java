/*
 * Maps rows of map_features, a table of three required integer ids linking a feature, a data
 * source and a map, to MapFeature objects. Lookups pass TABLE_NAME and a column list to the
 * inherited findByParams, then convert the returned row set. Each row is converted by
 * getEmptyInstance followed by initFromRowSet, and the row set is cleaned up afterwards by
 * default. Writes go straight to the DbHelper, with this table's name where the helper takes one.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.MapFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMapFeature extends BaseModel {
    public static final String TABLE_NAME = "map_features";

    public static final String COL_FEATURE_ID = "feature_id";
    public static final String COL_DATA_SOURCE_ID = "data_source_id";
    public static final String COL_MAP_ID = "map_id";

    /**
     * These are table-qualified names, so a column stays unambiguous when this table is joined
     * with another that has a column of the same name.
     */
    public static final String Q_COL_FEATURE_ID = TABLE_NAME + "." + COL_FEATURE_ID;
    public static final String Q_COL_DATA_SOURCE_ID = TABLE_NAME + "." + COL_DATA_SOURCE_ID;
    public static final String Q_COL_MAP_ID = TABLE_NAME + "." + COL_MAP_ID;

    public static final String[] PROJECTION =
            new String[] { COL_FEATURE_ID, COL_DATA_SOURCE_ID, COL_MAP_ID };

    /**
     * The table has no primary key column, so there is no findById here, and lookups always go
     * through a map of column values.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            COL_FEATURE_ID + " INTEGER NOT NULL, " +
            COL_DATA_SOURCE_ID + " INTEGER NOT NULL, " +
            COL_MAP_ID + " INTEGER NOT NULL" +
            ");";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    /**
     * Filled once in the static block below. Each entry maps a bare column name to its qualified
     * form aliased back to that bare name, for example feature_id becomes "map_features.feature_id
     * AS feature_id". The result column therefore still matches the names initFromRowSet compares
     * against.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_FEATURE_ID, Q_COL_FEATURE_ID + " AS " + COL_FEATURE_ID);
        PROJECTION_MAP.put(COL_DATA_SOURCE_ID, Q_COL_DATA_SOURCE_ID + " AS " + COL_DATA_SOURCE_ID);
        PROJECTION_MAP.put(COL_MAP_ID, Q_COL_MAP_ID + " AS " + COL_MAP_ID);
    }

    // instance fields
    public long featureId;
    public long dataSourceId;
    public long mapId;

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public long getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(long dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public long getMapId() {
        return mapId;
    }

    public void setMapId(long mapId) {
        this.mapId = mapId;
    }

    /**
     * The row set argument is not read, and a fresh MapFeature with every id at 0 is returned. The
     * converters call this through the MapFeature name, so a static method with the same signature
     * declared in MapFeature would run instead.
     */
    public static MapFeature getEmptyInstance(DbRowSet rowSet) {
        return new MapFeature();
    }

    public static MapFeature findByParams(DbHelper helper, Map<String, Object> lookupParams) {
        return findByParams(helper, PROJECTION, lookupParams);
    }

    public static MapFeature findByParams(DbHelper helper, String[] selectColumns,
                                          Map<String, Object> lookupParams) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
        return (rowSet == null) ? null : createFromRowSet(rowSet);
    }

    public static List<MapFeature> findAllByParams(DbHelper helper,
                                                   Map<String, Object> lookupParams) {
        return findAllByParams(helper, PROJECTION, lookupParams);
    }

    public static List<MapFeature> findAllByParams(DbHelper helper, String[] selectColumns,
                                                   Map<String, Object> lookupParams) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
        // A null row set yields null, while a row set with no rows yields an empty list, so
        // callers must handle both.
        return (rowSet == null) ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, Map<String, Object> lookupParams) {
        return findRowSetByParams(helper, PROJECTION, lookupParams);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, String[] selectColumns,
                                              Map<String, Object> lookupParams) {
        return findByParams(helper, TABLE_NAME, selectColumns, lookupParams);
    }

    public static MapFeature createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    /**
     * Only the first row is converted, any further rows are ignored, and an empty row set gives
     * null. The row set is cleaned up only when cleanup is true, which the one-argument overload
     * always passes.
     */
    public static MapFeature createFromRowSet(DbRowSet rowSet, boolean cleanup) {
        MapFeature obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = MapFeature.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return obj;
    }

    public static List<MapFeature> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<MapFeature> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {
        List<MapFeature> objList = new ArrayList<MapFeature>();

        // The loop moves to the first row before reading, so a row set whose cursor was moved
        // elsewhere is still read in full.
        for (rowSet.moveToFirst(); !rowSet.isAfterLast(); rowSet.moveToNext()) {
            MapFeature curObj = MapFeature.getEmptyInstance(rowSet);
            curObj.initFromRowSet(rowSet);
            objList.add(curObj);
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return objList;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOps) throws Exception {
        dbHelper.batchProcess(dbOps, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation dbOp) throws Exception {
        dbHelper.processOperation(dbOp, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOp)
            throws Exception {
        return dbHelper.processInsertOperation(dbOp);
    }

    /**
     * Each column the row set reports is matched by exact, case-sensitive name, and unknown
     * columns are skipped. Fields whose columns are absent keep their current values, so a
     * narrower selectColumns list leaves those ids at 0 on a new instance.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] columns = rowSet.getColumnNames();
        for (String column: columns) {
            if (column.equals(COL_FEATURE_ID)) {
                featureId = rowSet.getLong(COL_FEATURE_ID);
            } else if (column.equals(COL_DATA_SOURCE_ID)) {
                dataSourceId = rowSet.getLong(COL_DATA_SOURCE_ID);
            } else if (column.equals(COL_MAP_ID)) {
                mapId = rowSet.getLong(COL_MAP_ID);
            }
        }
    }
}
