/*
 * Copies every row of a JDBC result set into memory as DbRow maps keyed by column name, then
 * serves them through a cursor index. The moves (moveToFirst, moveToNext and moveTo) only change
 * mPosition, and the typed getters read the row at that index. Callers therefore loop with
 * moveToFirst, isAfterLast and moveToNext.
 */
package com.galvotor.db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JdbcDbRowSet implements DbRowSet {

    private List<DbRow> mResultList = new ArrayList<DbRow>();
    private String[] columnNames;
    /**
     * Cursor index into mResultList. No move checks bounds, so a read after isAfterLast turns true
     * throws IndexOutOfBoundsException.
     */
    private int mPosition = 0;

    public JdbcDbRowSet(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        Integer columnCount = meta.getColumnCount();

        columnNames = new String[columnCount];
        // Reads the result set to its end, which uses up the caller's cursor. With no rows,
        // columnNames keeps columnCount null entries.
        while (rs.next()) {
            DbRow dbRow = new DbRow();
            for (int i = 1; i <= columnCount; i++) {
                String colName = meta.getColumnName(i);
                columnNames[i - 1] = colName;
                dbRow.put(colName, rs.getObject(i));
            }
            mResultList.add(dbRow);
        }
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public String getString(String columnName) {
        return mResultList.get(mPosition).getString(columnName);
    }

    @Override
    public Long getLong(String colName) {
        Long value;
        try {
            value = mResultList.get(mPosition).getLong(colName);
        } catch (ClassCastException e) {
            // Fallback for when DbRow.getLong throws ClassCastException: the value is read with
            // getInt and widened, so 7 becomes 7L.
            value = Long.valueOf(getRow().getInt(colName));
        }
        return value;
    }

    @Override
    public Integer getInt(String colName) {
        return mResultList.get(mPosition).getInt(colName);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void moveToFirst() {
        mPosition = 0;
    }

    @Override
    public boolean isAfterLast() {
        return mPosition >= mResultList.size();
    }

    @Override
    public void moveToNext() {
        mPosition++;
    }

    @Override
    public void moveTo(int i) {
        mPosition = i;
    }

    @Override
    public DbRow getFirstRow() {
        return mResultList.isEmpty() ? null : mResultList.get(0);
    }

    @Override
    public DbRow getRow() {
        // Returns null only for an empty set; otherwise the cursor must be in range.
        return mResultList.isEmpty() ? null : mResultList.get(mPosition);
    }

    @Override
    public List<DbRow> getRows() {
        // Hands out the internal list itself, so changes a caller makes show up in this row set.
        return mResultList;
    }
}
