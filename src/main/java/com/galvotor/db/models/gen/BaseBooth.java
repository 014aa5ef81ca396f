/*
 * Maps rows of the booths table to Booth objects and holds the SQL that creates, empties and drops
 * the table. Besides its own five columns, a Booth can carry a map id and a map viewer value.
 * These come only from queries that join other tables and return them under the A_COL alias names.
 * Reads delegate to the inherited findByParams with this table name and map the first row or all
 * rows, closing the row set by default. Writes are handed to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Booth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseBooth extends BaseModel {
    public static final String TABLE_NAME = "booths";

    /**
     * Alias names, not booths columns: they appear in neither CREATE_SQL nor PROJECTION and are
     * filled only when a row set happens to carry them.
     */
    public static final String A_COL_MAP_ID = "map_id";
    public static final String A_COL_MAP_VIEWER = "map_viewer";
    public static final String COL_ID = "_id";
    public static final String COL_FEATURE_ID = "feature_id";
    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_BOOTH_NAME = "booth_name";
    public static final String COL_BUILDING_NAME = "building_name";

    public static final String Q_COL_ID = TABLE_NAME +"."+ COL_ID;
    public static final String Q_COL_FEATURE_ID = TABLE_NAME +"."+ COL_FEATURE_ID;
    public static final String Q_COL_EXHIBITOR_ID = TABLE_NAME +"."+ COL_EXHIBITOR_ID;
    public static final String Q_COL_BOOTH_NAME = TABLE_NAME +"."+ COL_BOOTH_NAME;
    public static final String Q_COL_BUILDING_NAME = TABLE_NAME +"."+ COL_BUILDING_NAME;

    /**
     * feature_id, exhibitor_id and booth_name are NOT NULL, while building_name may be null. There
     * is no UNIQUE clause, so several booths may share an exhibitor_id.
     */
    public static final String CREATE_SQL =
        "CREATE TABLE " + TABLE_NAME +" ("+
        COL_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
        COL_FEATURE_ID +" INTEGER NOT NULL, "+
        COL_EXHIBITOR_ID +" INTEGER NOT NULL, "+
        COL_BOOTH_NAME +" TEXT NOT NULL, "+
        COL_BUILDING_NAME +" TEXT);";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME +";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS "+ TABLE_NAME +";";

    /**
     * Lists only the five own columns, so every lookup that uses this default leaves mapId at 0
     * and mapViewer null.
     */
    public static final String[] PROJECTION = { 
        COL_ID, COL_FEATURE_ID, COL_EXHIBITOR_ID, COL_BOOTH_NAME, COL_BUILDING_NAME };

    /**
     * For example, "map_id" maps to "map_features.map_id AS map_id" and "map_viewer" to
     * "maps.viewer AS map_viewer". A query that uses those entries must join both tables, or the
     * expressions name tables the query lacks.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID +" AS "+ COL_ID);
        PROJECTION_MAP.put(COL_FEATURE_ID, Q_COL_FEATURE_ID +" AS "+ COL_FEATURE_ID);
        PROJECTION_MAP.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID +" AS "+ COL_EXHIBITOR_ID);
        PROJECTION_MAP.put(COL_BOOTH_NAME, Q_COL_BOOTH_NAME +" AS "+ COL_BOOTH_NAME);
        PROJECTION_MAP.put(COL_BUILDING_NAME, Q_COL_BUILDING_NAME +" AS "+ COL_BUILDING_NAME);
        // columns joined in from the map_features and maps tables
        PROJECTION_MAP.put(A_COL_MAP_ID, "map_features.map_id AS "+ A_COL_MAP_ID);
        PROJECTION_MAP.put(A_COL_MAP_VIEWER, "maps.viewer AS "+ A_COL_MAP_VIEWER);
    }

    public long id;
    public long featureId;
    public long exhibitorId;
    public String boothName;
    public String buildingName;

    /**
     * Stay at 0 and null unless the row set has map_id or map_viewer columns.
     */
    public long mapId;
    public String mapViewer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public long getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getBoothName() {
        return boothName;
    }

    public void setBoothName(String boothName) {
        this.boothName = boothName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public long getMapId() {
        return mapId;
    }

    public void setMapId(long mapId) {
        this.mapId = mapId;
    }

    public String getMapViewer() {
        return mapViewer;
    }

    public void setMapViewer(String mapViewer) {
        this.mapViewer = mapViewer;
    }

    public static Booth findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Sends a one-entry map with key "id" and gets back null both for a missing row set and for
     * one with no rows.
     */
    public static Booth findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * Ignores the row set. It is called as Booth.getEmptyInstance, so a static method of that name
     * in Booth takes its place.
     */
    public static Booth getEmptyInstance(DbRowSet rowSet) {
        return new Booth();
    }

    public static Booth findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    public static Booth findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        return (rowSet == null) ? null : createFromRowSet(rowSet);
    }

    public static List<Booth> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null for a missing row set but an empty list for a row set with no rows.
     */
    public static List<Booth> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        return (rowSet == null) ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns the row set still open; the caller must clean it up.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Rewinds to the first row and maps only that row; with no rows it returns null. When
     * autoClose is false, the cursor is left after the first row.
     */
    public static Booth createFromRowSet(DbRowSet rowSet, boolean autoClose) {
        Booth instance = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            instance = Booth.getEmptyInstance(rowSet);
            instance.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (autoClose) {
            rowSet.cleanup();
        }
        return instance;
    }

    public static Booth createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Booth> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Makes one Booth per row in row-set order and closes the row set unless autoClose is false.
     */
    public static List<Booth> createAllFromRowSet(DbRowSet rowSet, boolean autoClose) {
        List<Booth> instances = new ArrayList<Booth>();
        Booth instance = null;

        rowSet.moveToFirst();
        while (!rowSet.isAfterLast()) {
            instance = Booth.getEmptyInstance(rowSet);
            instance.initFromRowSet(rowSet);
            instances.add(instance);

            rowSet.moveToNext();
        }

        if (autoClose) {
            rowSet.cleanup();
        }
        return instances;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    /**
     * Passes no table name, unlike the two calls above.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        return dbHelper.processInsertOperation(operation);
    }

    /**
     * Matches the row set's columns in order against own names and aliases. For example, a row set
     * with _id, booth_name and map_id fills id, boothName and mapId and leaves the rest at their
     * defaults. The cursor is not moved.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] colNames = rowSet.getColumnNames();
        for (String colName : colNames) {
            if (colName.equals(COL_ID)) {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (colName.equals(COL_FEATURE_ID)) {
                this.featureId = rowSet.getLong(COL_FEATURE_ID);
            }
            else if (colName.equals(COL_EXHIBITOR_ID)) {
                this.exhibitorId = rowSet.getLong(COL_EXHIBITOR_ID);
            }
            else if (colName.equals(COL_BOOTH_NAME)) {
                this.boothName = rowSet.getString(COL_BOOTH_NAME);
            }
            else if (colName.equals(COL_BUILDING_NAME)) {
                this.buildingName = rowSet.getString(COL_BUILDING_NAME);
            }
            else if (colName.equals(A_COL_MAP_ID)) {
                this.mapId = rowSet.getLong(A_COL_MAP_ID);
            }
            else if (colName.equals(A_COL_MAP_VIEWER)) {
                this.mapViewer = rowSet.getString(A_COL_MAP_VIEWER);
            }
        }
    }

}
