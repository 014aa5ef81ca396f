/*
 * Stores column values in a HashMap keyed by column name, for JdbcDbOperation to turn into SQL.
 */
package com.galvotor.db;

import java.util.HashMap;
import java.util.Map;

public class JdbcColumnValues implements ColumnValues {
    /**
     * Putting the same column twice keeps only the last value.
     */
    private Map<String, Object> mData = new HashMap<>();

    public Map<String, Object> getData() {
        return mData;
    }

    @Override
    public void put(String colName, String colValue) {
        mData.put(colName, colValue);
    }

    @Override
    public void put(String colName, Integer colValue) {
        mData.put(colName, colValue);
    }

    @Override
    public void put(String colName, Long colValue) {
        mData.put(colName, colValue);
    }

    /**
     * Keeps the column as a key with a null value, so the column still appears in the built
     * statement.
     */
    @Override
    public void putNull(String colName) {
        mData.put(colName, null);
    }

    @Override
    public void put(String colName, Boolean colValue) {
        mData.put(colName, colValue);
    }
}
