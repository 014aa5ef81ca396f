/*
 * Booth row model with a helper that counts the rows found with null params.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.gen.BaseBooth;

import java.util.Map;

public class Booth extends BaseBooth {

    public Booth() {
        super();
    }

    /**
     * Reads the row count and releases the row set. Any exception is printed and the method
     * returns 0.
     */
    public static int count(DbHelper db) {

        int countValue = 0;

        try {
            Map<String, Object> params = null;
            DbRowSet rowSet = findRowSetByParams(db, params);
            countValue = rowSet.getCount();
            rowSet.cleanup();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return countValue;
    }

}
