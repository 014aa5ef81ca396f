/*
 * Maps rows of the message_to_items table, each pairing a message id with a z_id and z_type_id, to
 * MessageToItem objects, and holds the SQL to create, drop and empty that table. The static
 * finders pass a projection and a parameter map to the lookup inherited from BaseModel. They then
 * turn the returned DbRowSet into one object through createFromRowSet or into a list through
 * createAllFromRowSet, and both clean up the row set by default. Each object is filled by
 * initFromRowSet, which reads only the columns the row set actually carries. Writes are handed to
 * DbHelper as DbOperations under this table's name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.MessageToItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMessageToItem extends BaseModel {

    public static final String TABLE_NAME = "message_to_items";

    public static final String COL_MESSAGE_ID = "message_id";
    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";


    /**
     * Default column list for the finder overloads without a projection argument; these bare names
     * are also the ones initFromRowSet compares against.
     */
    public static final String[] PROJECTION = {COL_MESSAGE_ID, COL_Z_ID, COL_Z_TYPE_ID};

    /**
     * Maps each bare column name to a table-qualified select expression aliased back to that name,
     * so the result column keeps the name initFromRowSet looks for.
     */
    public static final Map<String,String> PROJECTION_MAP = new HashMap<String,String>();

    static {

        PROJECTION_MAP.put(COL_MESSAGE_ID, "message_to_items.message_id AS message_id");
        PROJECTION_MAP.put(COL_Z_ID, "message_to_items.z_id AS z_id");
        PROJECTION_MAP.put(COL_Z_TYPE_ID, "message_to_items.z_type_id AS z_type_id");

    }

    /**
     * Table-qualified names, which stay unambiguous when a query also touches another table with a
     * z_id or z_type_id column, such as my_items.
     */
    public static final String Q_COL_MESSAGE_ID = "message_to_items.message_id";
    public static final String Q_COL_Z_ID = "message_to_items.z_id";
    public static final String Q_COL_Z_TYPE_ID = "message_to_items.z_type_id";


    /**
     * The primary key spans all three columns, so a message may link to many items and an item to
     * many messages, but the same triple is stored at most once; no column may be null.
     */
    public static final String CREATE_SQL = "CREATE TABLE message_to_items (" +
            "message_id INTEGER NOT NULL, " +
            "z_id INTEGER NOT NULL, " +
            "z_type_id INTEGER NOT NULL, " +
            "PRIMARY KEY (message_id, z_id, z_type_id));";

    /**
     * IF EXISTS lets this run without error on a database that never had the table; DELETE_SQL
     * below empties the table but keeps it.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    /**
     * The row set argument is not read; the result is a blank MessageToItem whose three ids are 0
     * until initFromRowSet fills them.
     */
    public static MessageToItem getEmptyInstance(DbRowSet rowSet) {

        return new MessageToItem();

    }

    public static MessageToItem findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null when the lookup yields no row set, and also when it yields one with no rows,
     * since createFromRowSet then returns null; with several rows only the first becomes an
     * object.
     */
    public static MessageToItem findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {

        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        if (rowSet == null) {

            return null;

        } else {

            return createFromRowSet(rowSet);

        }

    }

    public static List<MessageToItem> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Unlike the single-object finder, an empty result gives an empty list here; null comes back
     * only when the lookup itself returns no row set.
     */
    public static List<MessageToItem> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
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

    /**
     * Hands back the raw row set without building objects or cleaning it up, so releasing it falls
     * to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Rewinds to the first row before reading, so the cursor's prior position doesn't matter. A
     * three-row set gives one object built from row 1, with the cursor left on row 2; an empty set
     * gives null. With cleanup false the row set stays open and the caller must clean it up.
     */
    public static MessageToItem createFromRowSet(DbRowSet rowSet, boolean cleanup) {

        rowSet.moveToFirst();

        MessageToItem modelObj = null;

        if (!rowSet.isAfterLast()) {

            // Called through the MessageToItem name, so a static getEmptyInstance declared in that
            // subclass would be chosen over the one here.
            modelObj = MessageToItem.getEmptyInstance(rowSet);
            modelObj.initFromRowSet(rowSet);
            rowSet.moveToNext();

        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return modelObj;

    }

    public static MessageToItem createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<MessageToItem> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Walks every row from the first, making one new object per row: three rows give a list of
     * three, and zero rows give an empty, non-null list.
     */
    public static List<MessageToItem> createAllFromRowSet(DbRowSet rowSet, boolean cleanup) {

        ArrayList<MessageToItem> objs = new ArrayList<MessageToItem>();
        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {

            MessageToItem obj = MessageToItem.getEmptyInstance(rowSet);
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
     * No table name is passed here, unlike batchProcess and processOperation; the helper's long
     * result is returned as is.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {

        return dbHelper.processInsertOperation(operation);

    }

    /**
     * Public as well as reachable through getters and setters; an object from getEmptyInstance
     * holds 0 in each of these until it is filled.
     */
    public long messageId;
    public long zId;
    public long zTypeId;


    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getZId() {
        return zId;
    }

    public void setZId(long zId) {
        this.zId = zId;
    }

    public long getZTypeId() {
        return zTypeId;
    }

    public void setZTypeId(long zTypeId) {
        this.zTypeId = zTypeId;
    }


    /**
     * Copies only the columns present in the row set, matching by exact name; fields whose columns
     * are absent keep their prior values, and unknown columns are skipped. A row set projected to
     * just message_id, for example, sets messageId and leaves zId and zTypeId untouched.
     */
    public void initFromRowSet(DbRowSet rowSet) {

        for (String colName : rowSet.getColumnNames()) {

            if (colName.equals(COL_MESSAGE_ID)) {
                this.messageId = rowSet.getLong(COL_MESSAGE_ID);
            } else if (colName.equals(COL_Z_ID)) {
                this.zId = rowSet.getLong(COL_Z_ID);
            } else if (colName.equals(COL_Z_TYPE_ID)) {
                this.zTypeId = rowSet.getLong(COL_Z_TYPE_ID);
            }

        }

    }

}
