/*
 * Collects column-name-to-value pairs for one write, with one typed put per supported value kind.
 */
package com.galvotor.db;

public interface ColumnValues {
    void put(String colName, String colValue);
    void put(String colName, Integer colValue);
    void put(String colName, Long colValue);
    void put(String colName, Boolean colValue);
    void putNull(String colName);
}
