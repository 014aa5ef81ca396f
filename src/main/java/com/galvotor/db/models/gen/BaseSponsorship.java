/*
 * Maps rows of the sponsorships table, each holding an id, a name and an integer position, to
 * Sponsorship objects and passes write operations to DbHelper. Finders build a parameter map and
 * get a DbRowSet from BaseModel's findByParams. They convert it with createFromRowSet, which uses
 * the first row only, or createAllFromRowSet, which uses every row. Both create objects with
 * getEmptyInstance and fill them with initFromRowSet, and the row set is cleaned up unless cleanup
 * is false.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Sponsorship;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSponsorship extends BaseModel {
    public static final String TABLE_NAME = "sponsorships";
    public static final String Q_COL_ID = TABLE_NAME + "._id";
    public static final String COL_ID = "_id";
    public static final String Q_COL_NAME = TABLE_NAME + ".name";
    public static final String COL_NAME = "name";
    public static final String Q_COL_POSITION = TABLE_NAME + ".position";
    public static final String COL_POSITION = "position";

    /**
     * _id is assigned by the database. name and position are NOT NULL, so an insert must supply
     * both.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_NAME + " TEXT NOT NULL, " + COL_POSITION + " INTEGER NOT NULL);";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    /**
     * Clears all rows but keeps the table, unlike DROP_SQL, which removes the table itself.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String[] PROJECTION = { COL_ID, COL_NAME, COL_POSITION };

    /**
     * Example entry: name maps to "sponsorships.name AS name", keeping the bare name that
     * initFromRowSet matches.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_POSITION, Q_COL_POSITION + " AS " + COL_POSITION);
    }

    // Fields
    public long id;
    public String name;
    /**
     * Stored as INTEGER NOT NULL. It stays 0 on a fresh instance whose row set did not include the
     * column.
     */
    public int position;


    // Getters and Setters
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    // Methods
    public static Sponsorship findById(DbHelper db, long id) {
        return findById(db, PROJECTION, id);
    }

    public static Sponsorship findById(DbHelper db,
                                                      String[] projection, long id) {
        // Builds a single-entry map keyed "id" and passes it to findByParams with the chosen
        // projection.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(db, projection, params);
    }

    /**
     * rowSet is unused; returns a blank Sponsorship.
     */
    public static Sponsorship getEmptyInstance(DbRowSet rowSet) {
        return new Sponsorship();
    }

    public static Sponsorship findByParams(DbHelper db, Map<String, Object>
            params) {
        return findByParams(db, PROJECTION, params);
    }

    public static Sponsorship findByParams(DbHelper db, String[] projection, Map
                                                 <String, Object> params) {
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        // Gives null when findByParams returns no row set, and also when the row set exists but is
        // empty, through createFromRowSet.
        return rowSet == null ? null : createFromRowSet(rowSet);
    }

    public static List<Sponsorship> findAllByParams(DbHelper db, Map<String,
            Object> params) {
        return findAllByParams(db, PROJECTION, params);
    }

    public static List<Sponsorship> findAllByParams(DbHelper db,
                                                                String[] projection,
                                                                Map<String,
                                                                        Object>
                                                                        params) {
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        // An empty row set produces an empty list, while a null row set produces null.
        return rowSet == null ? null : createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper db, Map<String,
            Object> params) {
        return findRowSetByParams(db, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper db,
                                              String[] projection,
                                              Map<String,
                                                      Object> params) {
        // Not cleaned up here, so the caller must clean it up.
        DbRowSet rowSet = findByParams(db, TABLE_NAME, projection, params);
        return rowSet;
    }

    /**
     * After moveToFirst, isAfterLast is true only when there are no rows. Otherwise one model is
     * built from the first row and the remaining rows are skipped.
     */
    public static Sponsorship createFromRowSet(DbRowSet
                                                              rowSet, boolean
                                                              cleanup) {
        Sponsorship model = null;
        rowSet.moveToFirst();

        if (!rowSet.isAfterLast()) {
            model = Sponsorship.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return model;
    }

    public static Sponsorship createFromRowSet(DbRowSet
                                                              rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Sponsorship> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<Sponsorship> createAllFromRowSet(DbRowSet rowSet, boolean
            cleanup) {
        List<Sponsorship> models = new ArrayList<Sponsorship>();
        Sponsorship model;

        rowSet.moveToFirst();

        // For a row set of two rows this loop runs twice and returns two Sponsorship objects in
        // row order.
        while (!rowSet.isAfterLast()) {
            model = Sponsorship.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);

            models.add(model);
            rowSet.moveToNext();
        }

        if (cleanup) {
            rowSet.cleanup();
        }

        return models;
    }

    public static void batchProcess(DbHelper db, List<DbOperation> ops) throws
            Exception {
        db.batchProcess(ops, TABLE_NAME);
    }

    public static void processOperation(DbHelper db, DbOperation op) throws
            Exception {
        db.processOperation(op, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper db, DbOperation op)
            throws Exception {
        // No table name is passed, unlike batchProcess and processOperation; the helper's return
        // value is passed back unchanged.
        return db.processInsertOperation(op);
    }


    /**
     * Copies only the columns named exactly _id, name or position. A row set holding just name
     * leaves id and position at their current values.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        // Initialize fields
        String[] fields = rowSet.getColumnNames();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            String col = fields[i];

            if (col.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            } else if (col.equals(COL_NAME)) {
                name = rowSet.getString(COL_NAME);
            } else if (col.equals(COL_POSITION)) {
                position = rowSet.getInt(COL_POSITION);
            }
        }
    }
}
