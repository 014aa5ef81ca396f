/*
 * Loads and stores rows of the maps table as ZMap objects through the generic helper layer. Reads
 * go through the inherited row-set query, then through createFromRowSet or createAllFromRowSet.
 * Those methods walk the DbRowSet cursor, create each object through getEmptyInstance and copy its
 * columns in initFromRowSet. Writes are DbOperation objects forwarded to DbHelper with this
 * table's name. The table name, column constants, SQL strings and projection map keep the schema
 * and the read path in agreement.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.ZMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class BaseZMap extends BaseModel {
    public final static String TABLE_NAME = "maps";
    public final static String Q_COL_ID = TABLE_NAME + "._id";
    public final static String Q_COL_NAME = TABLE_NAME + ".name";
    public final static String Q_COL_FACET = TABLE_NAME + ".facet";
    public final static String Q_COL_JSON = TABLE_NAME + ".json";
    public final static String Q_COL_VIEWER = TABLE_NAME + ".viewer";
    public final static String Q_COL_UPDATED_ON = TABLE_NAME + ".updated_on";
    public final static String COL_ID = "_id";
    public final static String COL_NAME = "name";
    public final static String COL_FACET = "facet";
    public final static String COL_JSON = "json";
    public final static String COL_VIEWER = "viewer";
    public final static String COL_UPDATED_ON = "updated_on";
    /**
     * facet and json are the only nullable columns, and name, viewer and updated_on are NOT NULL.
     * Apart from the _id key no uniqueness is declared, so two rows may share a name.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, facet TEXT, json TEXT, " +
            "viewer TEXT NOT NULL, updated_on TEXT NOT NULL" +
            ");";
    /**
     * IF EXISTS makes this a no-op when the table is absent, so it can safely run before
     * CREATE_SQL on a fresh database.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";
    public static final Map<String, String> PROJECTION_MAP = new HashMap<>();
    /**
     * Default column list for every overload that takes no projection, in the same order as the
     * table definition.
     */
    public final static String[] PROJECTION = { COL_ID, COL_NAME, COL_FACET, COL_JSON,
            COL_VIEWER, COL_UPDATED_ON };

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID  + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME  + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_FACET, Q_COL_FACET  + " AS " + COL_FACET);
        PROJECTION_MAP.put(COL_JSON, Q_COL_JSON  + " AS " + COL_JSON);
        PROJECTION_MAP.put(COL_VIEWER, Q_COL_VIEWER  + " AS " + COL_VIEWER);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON  + " AS " + COL_UPDATED_ON);
    }

    public long id;

    public String name;

    public String facet;

    public String json;

    public String viewer;

    /**
     * Held as the stored text, with no parsing or format check here.
     */
    public String updatedOn;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFacet() {
        return facet;
    }

    public void setFacet(String facet) {
        this.facet = facet;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getViewer() {
        return viewer;
    }

    public void setViewer(String viewer) {
        this.viewer = viewer;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public static ZMap findById(DbHelper dbh, long id) {
        return findById(dbh, PROJECTION, id);
    }

    /**
     * Builds a one-entry params map keyed "id" and delegates to findByParams. The projection
     * limits which fields get filled, and the rest keep their defaults.
     */
    public static ZMap findById(DbHelper dbh, String[] projection, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return findByParams(dbh, projection, params);
    }

    public static ZMap getEmptyInstance(DbRowSet rs) {
        return new ZMap();
    }

    public static ZMap findByParams(DbHelper dbh, Map<String, Object> params) {
        return findByParams(dbh, PROJECTION, params);
    }

    /**
     * Returns null when the helper returns no row set or when no row matches. The row set is
     * cleaned up before returning, so nothing stays open for the caller.
     */
    public static ZMap findByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(dbh, TABLE_NAME, projection, params);

        if (rs == null) {
            return null;
        }

        else {
            return createFromRowSet(rs);
        }
    }

    public static List<ZMap> findAllByParams(DbHelper dbh, Map<String, Object> params) {
        return findAllByParams(dbh, PROJECTION, params);
    }

    /**
     * Yields null for a null row set and an empty list for no matches. A non-null result holds one
     * ZMap per row, in row order.
     */
    public static List<ZMap> findAllByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(dbh, TABLE_NAME, projection, params);

        if (rs == null) {
            return null;
        }

        else {
            return createAllFromRowSet(rs);
        }
    }

    public static DbRowSet findRowSetByParams(DbHelper dbh, Map<String, Object> params) {
        return findRowSetByParams(dbh, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        return findByParams(dbh, TABLE_NAME, projection, params);
    }

    /**
     * Moves to the first row, builds at most one object and returns null for an empty result. The
     * row set is cleaned up only when closeAfterRead is true, and the one-argument overload passes
     * true.
     */
    public static ZMap createFromRowSet(DbRowSet rs, boolean closeAfterRead) {
        rs.moveToFirst();
        ZMap obj = null;

        if (!rs.isAfterLast()) {
            obj = ZMap.getEmptyInstance(rs);
            obj.initFromRowSet(rs);
            rs.moveToNext();
        }

        if (closeAfterRead) rs.cleanup();

        return obj;
    }

    public static ZMap createFromRowSet(DbRowSet rs) {
        return createFromRowSet(rs, true);
    }

    public static List<ZMap> createAllFromRowSet(DbRowSet rs) {
        return createAllFromRowSet(rs, true);
    }

    /**
     * Each row becomes a distinct new instance, e.g. three rows give a list of size three. The
     * loop ends when isAfterLast turns true, so an empty row set returns an empty list.
     */
    public static List<ZMap> createAllFromRowSet(DbRowSet rs, boolean closeAfterRead) {
        List<ZMap> objs = new ArrayList<>();
        rs.moveToFirst();

        while (!rs.isAfterLast()) {
            ZMap obj = ZMap.getEmptyInstance(rs);
            obj.initFromRowSet(rs);
            objs.add(obj);
            rs.moveToNext();
        }

        if (closeAfterRead) rs.cleanup();

        return objs;
    }

    /**
     * Sends the whole list to the helper in one call with this table's name, and any exception
     * from the helper propagates to the caller.
     */
    public static void batchProcess(DbHelper dbh, List<DbOperation> operations) throws Exception {
        dbh.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbh, DbOperation operation) throws Exception {
        dbh.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbh, DbOperation operation) throws Exception {
        return dbh.processInsertOperation(operation);
    }

    /**
     * Matches by exact column name, so a column returned under another label, such as "maps.name"
     * without an alias, matches nothing and leaves its field unset. The row set must already sit
     * on a row.
     */
    public void initFromRowSet(DbRowSet rs) {
        for (String col : rs.getColumnNames()) {
            if (col.equals(COL_ID)) {
                id = rs.getLong(COL_ID);
            }

            else if (col.equals(COL_NAME)) {
                name = rs.getString(COL_NAME);
            }

            else if (col.equals(COL_FACET)) {
                facet = rs.getString(COL_FACET);
            }

            else if (col.equals(COL_JSON)) {
                json = rs.getString(COL_JSON);
            }

            else if (col.equals(COL_VIEWER)) {
                viewer = rs.getString(COL_VIEWER);
            }

            else if (col.equals(COL_UPDATED_ON)) {
                updatedOn = rs.getString(COL_UPDATED_ON);
            }
        }
    }
}
