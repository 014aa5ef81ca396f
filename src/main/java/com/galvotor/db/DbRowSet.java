/*
 * Exposes query results as a cursor over rows read by column name, with whole-row access and a
 * cleanup call to release the row set.
 */
package com.galvotor.db;

import java.util.List;

public interface DbRowSet {
    String[] getColumnNames();

    Integer getInt(String columnName);
    Long getLong(String columnName);
    String getString(String columnName);

    void moveToFirst();
    void moveToNext();
    void moveTo(int position);
    boolean isAfterLast();

    DbRow getFirstRow();
    DbRow getRow();
    List<DbRow> getRows();

    int getCount();
    void cleanup();
}
