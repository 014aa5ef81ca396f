package com.galvotor.db;

import java.util.HashMap;

/** One row of a DbRowSet: column name to value (Long/Integer, String or null). Numbers read from NULL are 0, as with a Cursor. */
public class DbRow extends HashMap<String, Object> {

    public String getString(String columnName) {
        Object value = get(columnName);
        return value == null ? null : value.toString();
    }

    public Long getLong(String columnName) {
        Object value = get(columnName);
        // Non-numeric values are parsed, so "12" gives 12 and "abc" throws NumberFormatException.
        // A null value and 0 read alike.
        return value == null ? 0L : value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
    }

    public Integer getInt(String columnName) {
        Object value = get(columnName);
        // Longs outside int range are truncated by intValue.
        return value == null ? 0 : value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
    }
}
