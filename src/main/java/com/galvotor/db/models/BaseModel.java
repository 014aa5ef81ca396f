/*
 * Runs a table query through DbHelper; any exception is printed as a trace and the result is null.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbRowSet;

import java.util.Map;

public class BaseModel {

    /**
     * Passes table, projection and params straight to db.query; callers must handle a null row
     * set.
     */
    public static DbRowSet findByParams(DbHelper db,
                                        String table,
                                        String[] projection,
                                        Map<String, Object> params) {
        DbRowSet rowSet = null;
        try {
            rowSet = db.query(table, projection, params);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return rowSet;
    }


}
