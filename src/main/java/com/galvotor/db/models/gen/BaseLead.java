/*
 * Maps rows of the leads table to Lead objects. Each row holds a user id, an exhibitor id, first
 * and last names, an optional email and phone, and an updated_on text value. Constants hold bare
 * and qualified column names, the full projection, an alias map, and SQL to create, drop or empty
 * the table; _id is an autoincrementing primary key, and email and phone are the only nullable
 * columns. Lookups call the inherited four-argument findByParams with TABLE_NAME and convert the
 * row set through Lead.getEmptyInstance and initFromRowSet. Writes forward DbOperation objects to
 * DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Lead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row values live in public fields, so callers can change them directly as well as through the
 * accessors, which perform no checks.
 */
public class BaseLead extends BaseModel {
    // instance variables
    public long id;
    public long userId;
    public long exhibitorId;
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    /**
     * Held as a String because the column is declared TEXT; this class does no date parsing or
     * formatting.
     */
    public String updatedOn;

    // paths
    public static final String TABLE_NAME = "leads";

    // fields
    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_FIRST_NAME = "first_name";
    public static final String COL_LAST_NAME = "last_name";
    public static final String COL_EMAIL = "email";
    public static final String COL_PHONE = "phone";
    public static final String COL_UPDATED_ON = "updated_on";

    /**
     * Qualified forms such as "leads.user_id" keep references unambiguous when a query joins
     * another table that also has a user_id or _id column.
     */
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_USER_ID = TABLE_NAME + "." + COL_USER_ID;
    public static final String Q_COL_EXHIBITOR_ID = TABLE_NAME + "." + COL_EXHIBITOR_ID;
    public static final String Q_COL_FIRST_NAME = TABLE_NAME + "." + COL_FIRST_NAME;
    public static final String Q_COL_LAST_NAME = TABLE_NAME + "." + COL_LAST_NAME;
    public static final String Q_COL_EMAIL = TABLE_NAME + "." + COL_EMAIL;
    public static final String Q_COL_PHONE = TABLE_NAME + "." + COL_PHONE;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;

    // all columns in table
    public static final String[] PROJECTION = {
            COL_ID,
            COL_USER_ID,
            COL_EXHIBITOR_ID,
            COL_FIRST_NAME,
            COL_LAST_NAME,
            COL_EMAIL,
            COL_PHONE,
            COL_UPDATED_ON,
    };

    // projection map for queries
    public static final Map<String, String> PROJECTION_MAP;
    static {
        Map<String, String> aMap = new HashMap<String, String>();

        // Each entry maps a bare name to the qualified column selected under that same bare name,
        // for example "leads._id AS _id". This keeps result columns matching what initFromRowSet
        // looks for.
        aMap.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        aMap.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        aMap.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID + " AS " + COL_EXHIBITOR_ID);
        aMap.put(COL_FIRST_NAME, Q_COL_FIRST_NAME + " AS " + COL_FIRST_NAME);
        aMap.put(COL_LAST_NAME, Q_COL_LAST_NAME + " AS " + COL_LAST_NAME);
        aMap.put(COL_EMAIL, Q_COL_EMAIL + " AS " + COL_EMAIL);
        aMap.put(COL_PHONE, Q_COL_PHONE + " AS " + COL_PHONE);
        aMap.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);

        PROJECTION_MAP = aMap;
    }

    // create sql
    public static final String CREATE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COL_USER_ID + " INTEGER NOT NULL, " +
                    COL_EXHIBITOR_ID + " INTEGER NOT NULL, " +
                    COL_FIRST_NAME + " TEXT NOT NULL, " +
                    COL_LAST_NAME + " TEXT NOT NULL, " +
                    COL_EMAIL + " TEXT, " +
                    COL_PHONE + " TEXT, " +
                    COL_UPDATED_ON + " TEXT NOT NULL" +
            ");";

    // drop sql
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    // delete sql
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    // instance methods
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public long getExhibitorId() { return exhibitorId; }
    public void setExhibitorId(long exhibitorId) { this.exhibitorId = exhibitorId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getUpdatedOn() { return updatedOn; }
    public void setUpdatedOn(String updatedOn) { this.updatedOn = updatedOn; }


    // class methods
    public static Lead findById(DbHelper dbHelper, long id) {
        // Selects every column in PROJECTION, so all eight fields of the returned Lead are filled.
        return findById(dbHelper, PROJECTION, id);
    }

    public static Lead findById(DbHelper dbHelper, String[] columns, long id) {
        // The id goes into the parameter map under the key "id", not the column name "_id"; how
        // keys turn into query conditions is decided by the inherited findByParams.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // Uses the single-result path, so null means either no row set or no matching row.
        return findByParams(dbHelper, columns, params);
    }

    public static Lead getEmptyInstance(DbRowSet rs) {
        // Ignores the row set and returns a new Lead with ids at 0 and strings null, which
        // initFromRowSet then overwrites column by column.
        return new Lead();
    }

    public static Lead findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    public static Lead findByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // fetch row set
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
        // A missing row set becomes null instead of being dereferenced in createFromRowSet.
        if (rowSet == null) {
            return null;
        }

        // Reads only the first row and then closes the row set, so extra matches are dropped.
        return createFromRowSet(rowSet);
    }

    public static List<Lead> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Lead> findAllByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // fetch the row set
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
        // Null signals that no row set came back, which differs from an empty list for a query
        // that matched nothing.
        if (rowSet == null) {
            return null;
        }

        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // Hands back the open row set without converting it; the caller must clean it up.
        return findByParams(dbHelper, TABLE_NAME, columns, params);
    }

    public static Lead createFromRowSet(DbRowSet rowSet, boolean closeRS) {
        // Rewinds before reading, so the result is always the first row, whatever cursor position
        // the caller left.
        rowSet.moveToFirst();

        Lead obj = null;

        if (!rowSet.isAfterLast()) {
            obj = Lead.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);

            // Moves the cursor past the row just read; this is visible only to a caller that
            // passed closeRS as false.
            rowSet.moveToNext();
        }

        // With closeRS false the row set stays open, and releasing it becomes the caller's job.
        if (closeRS) {
            rowSet.cleanup();
        }

        return obj;
    }

    public static Lead createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Lead> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<Lead> createAllFromRowSet(DbRowSet rowSet, boolean closeRS) {
        List<Lead> result = new ArrayList<Lead>();
        rowSet.moveToFirst();

        // Builds one Lead per row in cursor order: two rows give a two-element list, and no rows
        // give an empty, non-null list.
        while (!rowSet.isAfterLast()) {
            Lead obj = Lead.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);

            result.add(obj);
            rowSet.moveToNext();
        }

        if (closeRS) {
            rowSet.cleanup();
        }

        return result;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {
        // Both this method and processOperation name the leads table to the helper. Any exception
        // the helper throws is passed straight through.
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        // Passes no table name, unlike batchProcess and processOperation, and returns the helper's
        // long result unchanged.
        return dbHelper.processInsertOperation(operation);
    }

    // instance methods
    public void initFromRowSet(DbRowSet rowSet) {
        // Only columns present in the row set are copied. A row set holding just _id and email
        // sets id and email and leaves the other fields at 0 or null.
        for (String columnName : rowSet.getColumnNames()) {
            if (columnName.equals(COL_ID)) {
                // The three integer columns are read with getLong, matching their long fields; the
                // rest are read as strings.
                this.id = rowSet.getLong(COL_ID);
            } else if (columnName.equals(COL_USER_ID)) {
                this.userId = rowSet.getLong(COL_USER_ID);
            } else if (columnName.equals(COL_EXHIBITOR_ID)) {
                this.exhibitorId = rowSet.getLong(COL_EXHIBITOR_ID);
            } else if (columnName.equals(COL_FIRST_NAME)) {
                this.firstName = rowSet.getString(COL_FIRST_NAME);
            } else if (columnName.equals(COL_LAST_NAME)) {
                this.lastName = rowSet.getString(COL_LAST_NAME);
            } else if (columnName.equals(COL_EMAIL)) {
                this.email = rowSet.getString(COL_EMAIL);
            } else if (columnName.equals(COL_PHONE)) {
                this.phone = rowSet.getString(COL_PHONE);
            } else if (columnName.equals(COL_UPDATED_ON)) {
                this.updatedOn = rowSet.getString(COL_UPDATED_ON);
            }
        }
    }

}
