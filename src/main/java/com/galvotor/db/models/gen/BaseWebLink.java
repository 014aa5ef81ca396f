/*
 * Maps rows of the web_links table to WebLink objects and hands writes to the shared database
 * helper. Each static finder builds a parameter map and gets a DbRowSet from the inherited
 * findByParams. It then passes the row set to createFromRowSet or createAllFromRowSet, which
 * create instances through getEmptyInstance and fill them with initFromRowSet. Writes pass
 * DbOperation objects to DbHelper unchanged, tagged with this table's name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.WebLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class BaseWebLink extends BaseModel {
    public final static String TABLE_NAME = "web_links";
    public final static String Q_COL_ID = TABLE_NAME + "._id";
    public final static String Q_COL_Z_ID = TABLE_NAME + ".z_id";
    public final static String Q_COL_Z_TYPE_ID = TABLE_NAME + ".z_type_id";
    public final static String Q_COL_NETWORK = TABLE_NAME + ".network";
    public final static String Q_COL_LINK = TABLE_NAME + ".link";
    public final static String COL_ID = "_id";
    public final static String COL_Z_ID = "z_id";
    public final static String COL_Z_TYPE_ID = "z_type_id";
    public final static String COL_NETWORK = "network";
    public final static String COL_LINK = "link";
    /**
     * Rows are unique on the triple z_id, z_type_id, network, so each owner can hold only one link
     * per network, and a second row with the same triple breaks the constraint. There is no IF NOT
     * EXISTS clause, so run DROP_SQL before this when rebuilding the table.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, z_id INTEGER NOT NULL, z_type_id INTEGER NOT NULL, " +
            "network TEXT NOT NULL, link TEXT NOT NULL, " +
            "UNIQUE(z_id, z_type_id, network)" +
            ");";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    /**
     * Empties the table but keeps it and its schema, whereas DROP_SQL removes the table itself.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";
    /**
     * Maps each bare column name to a table-qualified expression aliased back to that name, e.g.
     * link becomes "web_links.link AS link". The result column then keeps the bare name that
     * initFromRowSet compares against.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<>();
    public final static String[] PROJECTION = { COL_ID, COL_Z_ID, COL_Z_TYPE_ID, COL_NETWORK,
            COL_LINK };

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID  + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_Z_ID, Q_COL_Z_ID  + " AS " + COL_Z_ID);
        PROJECTION_MAP.put(COL_Z_TYPE_ID, Q_COL_Z_TYPE_ID  + " AS " + COL_Z_TYPE_ID);
        PROJECTION_MAP.put(COL_NETWORK, Q_COL_NETWORK  + " AS " + COL_NETWORK);
        PROJECTION_MAP.put(COL_LINK, Q_COL_LINK  + " AS " + COL_LINK);
    }

    public long id;

    public long zId;

    public int zTypeId;

    public String network;

    public String link;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public static WebLink findById(DbHelper dbh, long id) {
        return findById(dbh, PROJECTION, id);
    }

    /**
     * Wraps the id in a one-entry params map under the key "id" and reuses findByParams, so a
     * missing row gives null rather than an exception.
     */
    public static WebLink findById(DbHelper dbh, String[] projection, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return findByParams(dbh, projection, params);
    }

    /**
     * Ignores the row set and returns a fresh WebLink, so the loaders below produce the subclass
     * type rather than this base class.
     */
    public static WebLink getEmptyInstance(DbRowSet rs) {
        return new WebLink();
    }

    public static WebLink findByParams(DbHelper dbh, Map<String, Object> params) {
        return findByParams(dbh, PROJECTION, params);
    }

    /**
     * A null row set gives null. Otherwise only the first row, if any, becomes the result and the
     * row set is cleaned up, so an empty match also gives null.
     */
    public static WebLink findByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(dbh, TABLE_NAME, projection, params);

        if (rs == null) {
            return null;
        }

        else {
            return createFromRowSet(rs);
        }
    }

    public static List<WebLink> findAllByParams(DbHelper dbh, Map<String, Object> params) {
        return findAllByParams(dbh, PROJECTION, params);
    }

    /**
     * A null row set gives null, while a query with no matching rows gives an empty list, so
     * callers must handle both.
     */
    public static List<WebLink> findAllByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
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

    /**
     * Returns the row set without reading or cleaning it up, so the caller owns it and must
     * release it.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        return findByParams(dbh, TABLE_NAME, projection, params);
    }

    /**
     * Reads only the first row even when several match. With closeAfterRead false, the cursor is
     * left one past that row for the caller to keep reading or clean up.
     */
    public static WebLink createFromRowSet(DbRowSet rs, boolean closeAfterRead) {
        rs.moveToFirst();
        WebLink obj = null;

        if (!rs.isAfterLast()) {
            obj = WebLink.getEmptyInstance(rs);
            obj.initFromRowSet(rs);
            rs.moveToNext();
        }

        if (closeAfterRead) rs.cleanup();

        return obj;
    }

    public static WebLink createFromRowSet(DbRowSet rs) {
        return createFromRowSet(rs, true);
    }

    public static List<WebLink> createAllFromRowSet(DbRowSet rs) {
        return createAllFromRowSet(rs, true);
    }

    /**
     * Rewinds to the first row before looping, so rows the caller already stepped past are read
     * again.
     */
    public static List<WebLink> createAllFromRowSet(DbRowSet rs, boolean closeAfterRead) {
        List<WebLink> objs = new ArrayList<>();
        rs.moveToFirst();

        while (!rs.isAfterLast()) {
            WebLink obj = WebLink.getEmptyInstance(rs);
            obj.initFromRowSet(rs);
            objs.add(obj);
            rs.moveToNext();
        }

        if (closeAfterRead) rs.cleanup();

        return objs;
    }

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
     * Sets only the columns present in the row set. A narrow projection such as { COL_ID, COL_LINK
     * } therefore leaves zId, zTypeId and network at their prior values, and unknown columns are
     * skipped.
     */
    public void initFromRowSet(DbRowSet rs) {
        for (String col : rs.getColumnNames()) {
            if (col.equals(COL_ID)) {
                id = rs.getLong(COL_ID);
            }

            else if (col.equals(COL_Z_ID)) {
                zId = rs.getLong(COL_Z_ID);
            }

            else if (col.equals(COL_Z_TYPE_ID)) {
                zTypeId = rs.getInt(COL_Z_TYPE_ID);
            }

            else if (col.equals(COL_NETWORK)) {
                network = rs.getString(COL_NETWORK);
            }

            else if (col.equals(COL_LINK)) {
                link = rs.getString(COL_LINK);
            }
        }
    }
}
