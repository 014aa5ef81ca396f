/*
 * Maps rows of the addresses table to Address objects and holds the SQL and column names that
 * create, empty and drop that table. Lookups build a parameter map and pass it, with the table
 * name and a projection, to the inherited findByParams. They then turn the returned row set into
 * one object or a list, and initFromRowSet copies whichever known columns the row set holds into
 * the public fields. Both mapping paths close the row set by default, so a caller that keeps
 * reading it must use the overloads with autoClose set to false. Writes go to DbHelper together
 * with the table name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAddress extends BaseModel {
    public static final String TABLE_NAME = "addresses";

    /**
     * Bare column names. initFromRowSet matches the row set's column names against exactly these
     * strings, so a query that aliases a column to any other name leaves that field unset.
     */
    public static final String COL_ID = "_id";
    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";
    public static final String COL_STREET = "street";
    public static final String COL_STREET2 = "street2";
    public static final String COL_CITY = "city";
    public static final String COL_STATE = "state";
    public static final String COL_POSTAL_CODE = "postal_code";
    public static final String COL_COUNTRY_CODE = "country_code";
    public static final String COL_COUNTRY_NAME = "country_name";

    /**
     * Table-qualified names, for example "addresses._id", for queries that join other tables,
     * where a bare name such as _id could belong to more than one table.
     */
    public static final String Q_COL_ID = TABLE_NAME +"."+ COL_ID;
    public static final String Q_COL_Z_ID = TABLE_NAME +"."+ COL_Z_ID;
    public static final String Q_COL_Z_TYPE_ID = TABLE_NAME +"."+ COL_Z_TYPE_ID;
    public static final String Q_COL_STREET = TABLE_NAME +"."+ COL_STREET;
    public static final String Q_COL_STREET2 = TABLE_NAME +"."+ COL_STREET2;
    public static final String Q_COL_CITY = TABLE_NAME +"."+ COL_CITY;
    public static final String Q_COL_STATE = TABLE_NAME +"."+ COL_STATE;
    public static final String Q_COL_POSTAL_CODE = TABLE_NAME +"."+ COL_POSTAL_CODE;
    public static final String Q_COL_COUNTRY_CODE = TABLE_NAME +"."+ COL_COUNTRY_CODE;
    public static final String Q_COL_COUNTRY_NAME = TABLE_NAME +"."+ COL_COUNTRY_NAME;

    /**
     * Only z_id and z_type_id are NOT NULL, and every text column may be null. The UNIQUE clause
     * allows at most one address per pair of z_id and z_type_id, so a second insert with the same
     * pair breaks the constraint.
     */
    public static final String CREATE_SQL =
        "CREATE TABLE " + TABLE_NAME +" ("+
        COL_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
        COL_Z_ID +" INTEGER NOT NULL, "+
        COL_Z_TYPE_ID +" INTEGER NOT NULL, "+
        COL_STREET +" TEXT, "+
        COL_STREET2 +" TEXT, "+
        COL_CITY +" TEXT, "+
        COL_STATE +" TEXT, "+
        COL_POSTAL_CODE +" TEXT, "+
        COL_COUNTRY_CODE +" TEXT, "+
        COL_COUNTRY_NAME +" TEXT, "+
        "UNIQUE("+ COL_Z_ID +", "+ COL_Z_TYPE_ID +"));";

    /**
     * Removes every row but keeps the table and its schema.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME +";";

    /**
     * IF EXISTS keeps the drop from failing when the table was never created.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS "+ TABLE_NAME +";";

    /**
     * Default column list for each overload without a projection argument. It names all ten
     * columns, so initFromRowSet fills every field.
     */
    public static final String[] PROJECTION = { 
        COL_ID, COL_Z_ID, COL_Z_TYPE_ID, COL_STREET, COL_STREET2, COL_CITY, 
        COL_STATE, COL_POSTAL_CODE, COL_COUNTRY_CODE, COL_COUNTRY_NAME };

    /**
     * Maps each bare name to a qualified expression, for example "_id" to "addresses._id AS _id".
     * A joined query then reads this table's column while the result column keeps the bare name
     * that initFromRowSet looks for.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID +" AS "+ COL_ID);
        PROJECTION_MAP.put(COL_Z_ID, Q_COL_Z_ID +" AS "+ COL_Z_ID);
        PROJECTION_MAP.put(COL_Z_TYPE_ID, Q_COL_Z_TYPE_ID +" AS "+ COL_Z_TYPE_ID);
        PROJECTION_MAP.put(COL_STREET, Q_COL_STREET +" AS "+ COL_STREET);
        PROJECTION_MAP.put(COL_STREET2, Q_COL_STREET2 +" AS "+ COL_STREET2);
        PROJECTION_MAP.put(COL_CITY, Q_COL_CITY +" AS "+ COL_CITY);
        PROJECTION_MAP.put(COL_STATE, Q_COL_STATE +" AS "+ COL_STATE);
        PROJECTION_MAP.put(COL_POSTAL_CODE, Q_COL_POSTAL_CODE +" AS "+ COL_POSTAL_CODE);
        PROJECTION_MAP.put(COL_COUNTRY_CODE, Q_COL_COUNTRY_CODE +" AS "+ COL_COUNTRY_CODE);
        PROJECTION_MAP.put(COL_COUNTRY_NAME, Q_COL_COUNTRY_NAME +" AS "+ COL_COUNTRY_NAME);
    }

    /**
     * A field whose column is missing from the row set keeps its Java default: 0 for numbers and
     * null for strings.
     */
    public long id;
    public long zId;
    public int zTypeId;
    public String street;
    public String street2;
    public String city;
    public String state;
    public String postalCode;
    public String countryCode;
    public String countryName;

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public static Address findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, PROJECTION, id);
    }

    /**
     * Wraps the id in a one-entry map under the key "id" and delegates. The result is null both
     * when no row set comes back and when the row set has no rows.
     */
    public static Address findById(DbHelper dbHelper, String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }

    /**
     * Ignores the row set and returns a new Address. createFromRowSet calls it through the Address
     * class, so a static getEmptyInstance declared in Address takes its place.
     */
    public static Address getEmptyInstance(DbRowSet rowSet) {
        return new Address();
    }

    public static Address findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    public static Address findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        // A null row set yields null. Otherwise only the first row is mapped and the row set is
        // closed.
        return (rowSet == null) ? null : createFromRowSet(rowSet);
    }

    public static List<Address> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Address> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);

        // Yields null when no row set comes back but an empty list when the row set has no rows,
        // so callers must handle both cases.
        return (rowSet == null) ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Returns the row set still open; the caller owns it and must clean it up.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }

    /**
     * Moves to the first row before checking isAfterLast, so any earlier cursor position is
     * ignored. With no rows it returns null, and with several rows it reads only the first. When
     * autoClose is false, the cursor is left one row past the first.
     */
    public static Address createFromRowSet(DbRowSet rowSet, boolean autoClose) {
        Address instance = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            instance = Address.getEmptyInstance(rowSet);
            instance.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (autoClose) {
            rowSet.cleanup();
        }
        return instance;
    }

    public static Address createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Address> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    /**
     * Makes one new Address per row, in row-set order, starting from the first row; a row set of
     * three rows gives a list of three. The cursor ends after the last row.
     */
    public static List<Address> createAllFromRowSet(DbRowSet rowSet, boolean autoClose) {
        List<Address> instances = new ArrayList<Address>();
        Address instance = null;

        rowSet.moveToFirst();
        while (!rowSet.isAfterLast()) {
            instance = Address.getEmptyInstance(rowSet);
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
     * Passes no table name, unlike the two methods above. The long returned is whatever DbHelper
     * gives back.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        return dbHelper.processInsertOperation(operation);
    }

    /**
     * Walks the row set's own column names rather than PROJECTION, so a partial projection fills
     * only the matching fields and unknown columns are skipped. It reads the current row without
     * moving the cursor, so the caller must position it first.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        String[] colNames = rowSet.getColumnNames();
        for (String colName : colNames) {
            if (colName.equals(COL_ID)) {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (colName.equals(COL_Z_ID)) {
                this.zId = rowSet.getLong(COL_Z_ID);
            }
            else if (colName.equals(COL_Z_TYPE_ID)) {
                this.zTypeId = rowSet.getInt(COL_Z_TYPE_ID);
            }
            else if (colName.equals(COL_STREET)) {
                this.street = rowSet.getString(COL_STREET);
            }
            else if (colName.equals(COL_STREET2)) {
                this.street2 = rowSet.getString(COL_STREET2);
            }
            else if (colName.equals(COL_CITY)) {
                this.city = rowSet.getString(COL_CITY);
            }
            else if (colName.equals(COL_STATE)) {
                this.state = rowSet.getString(COL_STATE);
            }
            else if (colName.equals(COL_POSTAL_CODE)) {
                this.postalCode = rowSet.getString(COL_POSTAL_CODE);
            }
            else if (colName.equals(COL_COUNTRY_CODE)) {
                this.countryCode = rowSet.getString(COL_COUNTRY_CODE);
            }
            else if (colName.equals(COL_COUNTRY_NAME)) {
                this.countryName = rowSet.getString(COL_COUNTRY_NAME);
            }
        }
    }

}
