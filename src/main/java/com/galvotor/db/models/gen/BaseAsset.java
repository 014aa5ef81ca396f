/*
 * Maps rows of the assets table to Asset objects and holds the SQL that creates, empties and drops
 * the table. Reads pass a parameter map and a projection, with this table name, to the inherited
 * findByParams, then map the first row or every row of the result and close the row set unless
 * told not to. Inserts, single operations and batches are handed to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.Asset;
import com.galvotor.db.models.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAsset extends BaseModel {
    public static final String TABLE_NAME = "assets";

    public static final String COL_ID = "_id";
    public static final String COL_CREATIVE_ID = "creative_id";
    public static final String COL_ATTACHMENT_URL = "attachment_url";
    public static final String COL_TYPE_ID = "type_id";

    public static final String Q_COL_ID = TABLE_NAME +"."+ COL_ID;
    public static final String Q_COL_CREATIVE_ID = TABLE_NAME +"."+ COL_CREATIVE_ID;
    public static final String Q_COL_ATTACHMENT_URL = TABLE_NAME +"."+ COL_ATTACHMENT_URL;
    public static final String Q_COL_TYPE_ID = TABLE_NAME +"."+ COL_TYPE_ID;

    /**
     * Every column except _id is NOT NULL, so an insert must supply creative_id, attachment_url
     * and type_id. With no UNIQUE clause, several rows may share one creative_id.
     */
    public static final String CREATE_SQL =
        "CREATE TABLE " + TABLE_NAME +" ("+
        COL_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
        COL_CREATIVE_ID +" INTEGER NOT NULL, "+
        COL_ATTACHMENT_URL +" TEXT NOT NULL, "+
        COL_TYPE_ID +" INTEGER NOT NULL);";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME +";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS "+ TABLE_NAME +";";

    public static final String[] PROJECTION = { 
        COL_ID, COL_CREATIVE_ID, COL_ATTACHMENT_URL, COL_TYPE_ID };

    /**
     * Maps each bare name to a qualified expression, for example "type_id" to "assets.type_id AS
     * type_id", so joined queries still return the bare names that initFromRowSet matches.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID +" AS "+ COL_ID);
        PROJECTION_MAP.put(COL_CREATIVE_ID, Q_COL_CREATIVE_ID +" AS "+ COL_CREATIVE_ID);
        PROJECTION_MAP.put(COL_ATTACHMENT_URL, Q_COL_ATTACHMENT_URL +" AS "+ COL_ATTACHMENT_URL);
        PROJECTION_MAP.put(COL_TYPE_ID, Q_COL_TYPE_ID +" AS "+ COL_TYPE_ID);
    }

    /**
     * Unset columns leave these at 0 or null. typeId is a long and is read with getLong.
     */
    public long id;
    public long creativeId;
    public String attachmentUrl;
    public long typeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public static Asset findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Sends a one-entry map with key "id". The result is null both for a missing row set and for
     * one with no rows.
     */
    public static Asset findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * Ignores the row set. It is called as Asset.getEmptyInstance, so a static method of that name
     * in Asset takes its place.
     */
    public static Asset getEmptyInstance(DbRowSet rowSet) {
        return new Asset();
    }

    public static Asset findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    public static Asset findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        return (rowSet == null) ? null : createFromRowSet(rowSet);
    }

    public static List<Asset> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null for a missing row set but an empty list for a row set with no rows.
     */
    public static List<Asset> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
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
    public static Asset createFromRowSet(DbRowSet rowSet, boolean autoClose) {
        Asset instance = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            instance = Asset.getEmptyInstance(rowSet);
            instance.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (autoClose) {
            rowSet.cleanup();
        }
        return instance;
    }

    public static Asset createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Asset> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Makes one Asset per row in row-set order, from the first row to past the last, and closes
     * the row set unless autoClose is false.
     */
    public static List<Asset> createAllFromRowSet(DbRowSet rowSet, boolean autoClose) {
        List<Asset> instances = new ArrayList<Asset>();
        Asset instance = null;

        rowSet.moveToFirst();
        while (!rowSet.isAfterLast()) {
            instance = Asset.getEmptyInstance(rowSet);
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
     * Unlike the two calls above, no table name is passed.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        return dbHelper.processInsertOperation(operation);
    }

    /**
     * Fills only the fields whose columns the row set contains and skips any other column. It
     * reads the current row and never moves the cursor.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] colNames = rowSet.getColumnNames();
        for (String colName : colNames) {
            if (colName.equals(COL_ID)) {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (colName.equals(COL_CREATIVE_ID)) {
                this.creativeId = rowSet.getLong(COL_CREATIVE_ID);
            }
            else if (colName.equals(COL_ATTACHMENT_URL)) {
                this.attachmentUrl = rowSet.getString(COL_ATTACHMENT_URL);
            }
            else if (colName.equals(COL_TYPE_ID)) {
                this.typeId = rowSet.getLong(COL_TYPE_ID);
            }
        }
    }

}
