/*
 * Maps rows of the phones table onto Phone objects and holds the SQL that creates, empties and
 * drops that table. Each row stores work, cell and fax numbers for one z_id and z_type_id pair,
 * and the table's UNIQUE constraint allows only one row per pair. Lookups go through the inherited
 * findByParams and return objects filled by initFromRowSet. Single-object reads return only the
 * first row, and the read methods close the row set unless told otherwise.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Phone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePhone extends BaseModel {
    public long id;
    public long zId;
    /**
     * Kept as an int and read with getInt, while zId is a long.
     */
    public int zTypeId;
    public String workNumber;
    public String cellNumber;
    public String faxNumber;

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

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public static final String TABLE_NAME = "phones";

    public static final String COL_ID = "_id";
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;

    public static final String COL_Z_ID = "z_id";
    public static final String Q_COL_Z_ID = TABLE_NAME + "." + COL_Z_ID;

    public static final String COL_Z_TYPE_ID = "z_type_id";
    public static final String Q_COL_Z_TYPE_ID = TABLE_NAME + "." + COL_Z_TYPE_ID;

    public static final String COL_WORK_NUMBER = "work_number";
    public static final String Q_COL_WORK_NUMBER = TABLE_NAME + "." + COL_WORK_NUMBER;

    public static final String COL_CELL_NUMBER = "cell_number";
    public static final String Q_COL_CELL_NUMBER = TABLE_NAME + "." + COL_CELL_NUMBER;

    public static final String COL_FAX_NUMBER = "fax_number";
    public static final String Q_COL_FAX_NUMBER = TABLE_NAME + "." + COL_FAX_NUMBER;

    public static final String[] PROJECTION = new String[] { COL_ID, COL_Z_ID, COL_Z_TYPE_ID, COL_WORK_NUMBER, COL_CELL_NUMBER, COL_FAX_NUMBER };

    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_Z_ID, Q_COL_Z_ID + " AS " + COL_Z_ID);
        PROJECTION_MAP.put(COL_Z_TYPE_ID, Q_COL_Z_TYPE_ID + " AS " + COL_Z_TYPE_ID);
        PROJECTION_MAP.put(COL_WORK_NUMBER, Q_COL_WORK_NUMBER + " AS " + COL_WORK_NUMBER);
        PROJECTION_MAP.put(COL_CELL_NUMBER, Q_COL_CELL_NUMBER + " AS " + COL_CELL_NUMBER);
        PROJECTION_MAP.put(COL_FAX_NUMBER, Q_COL_FAX_NUMBER + " AS " + COL_FAX_NUMBER);
    }

    /**
     * Drops the table itself, unlike DELETE_SQL, which keeps the table and removes only its rows.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * AUTOINCREMENT keeps rowids from being reused. UNIQUE(z_id, z_type_id) makes a second insert
     * for the same pair fail, so a lookup on both values matches at most one row.
     */
    public static final String CREATE_SQL = "CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, z_id INTEGER NOT NULL, z_type_id INTEGER NOT NULL, work_number TEXT, cell_number TEXT, fax_number TEXT, UNIQUE(z_id, z_type_id));";

    public static final String DELETE_SQL = "DELETE FROM phones;";

    public static Phone findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Builds a one-entry parameter map under the key "id" and delegates. The result is null when
     * there is no row set or no matching row.
     */
    public static Phone findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        return findByParams(dbHelper, projection, params);
    }

    public static Phone getEmptyInstance(DbRowSet rowSet) {
        return new Phone();
    }

    public static Phone findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * A null row set gives null. Otherwise the first row becomes a Phone and the row set is
     * closed.
     */
    public static Phone findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null) {
            return null;
        }

        return createFromRowSet(rowSet);
    }

    public static List<Phone> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns null for a null row set and an empty list for an empty one.
     */
    public static List<Phone> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null) {
            return null;
        }

        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    public static Phone createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    /**
     * Reads only the first row, or returns null when there is none. It closes the row set only
     * when closeRowSetWhenDone is true.
     */
    public static Phone createFromRowSet(DbRowSet rowSet, boolean closeRowSetWhenDone) {
        rowSet.moveToFirst();
        Phone phone = null;

        if (!rowSet.isAfterLast()) {
            phone = Phone.getEmptyInstance(rowSet);
            phone.initFromRowSet(rowSet);

            rowSet.moveToNext();
        }

        if (closeRowSetWhenDone) {
            rowSet.cleanup();
        }

        return phone;
    }

    public static List<Phone> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Builds one Phone per row in row order, so three rows yield a list of three.
     */
    public static List<Phone> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSetWhenDone) {
        List<Phone> phones = new ArrayList<Phone>();

        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            Phone phone = Phone.getEmptyInstance(rowSet);
            phone.initFromRowSet(rowSet);
            phones.add(phone);
            rowSet.moveToNext();
        }

        if (closeRowSetWhenDone) {
            rowSet.cleanup();
        }

        return phones;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOperations) throws Exception {
        dbHelper.batchProcess(dbOperations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
        dbHelper.processOperation(dbOperation, TABLE_NAME);
    }

    /**
     * Passes no table name, unlike batchProcess and processOperation, and returns the helper's
     * long result.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
        return dbHelper.processInsertOperation(dbOperation);
    }

    /**
     * Only columns present in the row set are copied; the others keep 0 or null. With projection
     * {"_id", "cell_number"}, zTypeId stays 0.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String col : rowSet.getColumnNames()) {
            if (col.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (col.equals(COL_Z_ID)) {
                zId = rowSet.getLong(COL_Z_ID);
            } else if (col.equals(COL_Z_TYPE_ID)) {
                zTypeId = rowSet.getInt(COL_Z_TYPE_ID);
            } else if (col.equals(COL_WORK_NUMBER)) {
                workNumber = rowSet.getString(COL_WORK_NUMBER);
            } else if (col.equals(COL_CELL_NUMBER)) {
                cellNumber = rowSet.getString(COL_CELL_NUMBER);
            } else if (col.equals(COL_FAX_NUMBER)) {
                faxNumber = rowSet.getString(COL_FAX_NUMBER);
            }
        }
    }
}
