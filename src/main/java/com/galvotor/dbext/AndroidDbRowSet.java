/*
 * Wraps an Android Cursor to present query results as DbRow maps or as per-column reads at the
 * current position. Callers either take all rows or the first row in one call, which also closes
 * the cursor, or move the cursor themselves and read through getRow or the typed getters, then
 * call cleanup to close it.
 */
package com.galvotor.dbext;

import android.database.Cursor;

import com.galvotor.db.DbRow;
import com.galvotor.db.DbRowSet;

import java.util.ArrayList;
import java.util.List;

public class AndroidDbRowSet implements DbRowSet {

    private Cursor cursor;

    public AndroidDbRowSet(Cursor cursor) {
        this.cursor = cursor;
    }

    public String[] getColumnNames() {
        return this.cursor.getColumnNames();
    }

    public int getCount() {
        return this.cursor.getCount();
    }

    public String getString(String columnName) {
        int idx = this.cursor.getColumnIndex(columnName);
        // getColumnIndex returns -1 for an unknown column, which becomes null instead of an
        // exception; the value is read from the current row, so the cursor must be positioned on
        // one.
        return idx == -1 ? null : cursor.getString(idx);
    }

    public Long getLong(String columnName) {
        int idx = this.cursor.getColumnIndex(columnName);
        return idx == -1 ? null : cursor.getLong(idx);
    }

    public Integer getInt(String columnName) {
        int idx = this.cursor.getColumnIndex(columnName);
        return idx == -1 ? null : cursor.getInt(idx);
    }

    public DbRow getFirstRow() {
        // On an empty cursor moveToFirst leaves it after the last row, so null is returned. The
        // cursor is closed either way, so this row set cannot be read again afterward.
        cursor.moveToFirst();

        DbRow row = null;

        if (!cursor.isAfterLast()) {
            row = rowFromCursor(cursor);
            cursor.moveToNext();
        }

        cursor.close();
        return row;
    }

    public static DbRow rowFromCursor(Cursor cursor) {
        return rowFromCursor(new DbRow(), cursor);
    }

    public static DbRow rowFromCursor(DbRow row, Cursor cursor) {
        // Clearing first keeps a reused DbRow from carrying columns left over from an earlier row.
        row.clear();

        for (String columnName : cursor.getColumnNames()) {
            int index = cursor.getColumnIndex(columnName);

            final int type = cursor.getType(index);

            // Integer columns are always read as long and float columns as double, so an integer
            // value 7 lands in the row as Long 7.
            if (type == Cursor.FIELD_TYPE_INTEGER) {
                row.put(columnName, cursor.getLong(index));
            }
            else if (type == Cursor.FIELD_TYPE_NULL) {
                row.put(columnName, null);
            }
            else if (type == Cursor.FIELD_TYPE_STRING) {
                row.put(columnName, cursor.getString(index));
            }
            else if (type == Cursor.FIELD_TYPE_FLOAT) {
                row.put(columnName, cursor.getDouble(index));
            }
            else if (type == Cursor.FIELD_TYPE_BLOB) {
                row.put(columnName, cursor.getBlob(index));
            }
        }

        return row;
    }

    public DbRow getRow() {
        return rowFromCursor(this.cursor);
    }

    public List<DbRow> getRows() {
        List<DbRow> rows = new ArrayList<DbRow>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            rows.add(rowFromCursor(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return rows;
    }

    public void moveToFirst() {
        cursor.moveToFirst();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    public void moveToNext() {
        cursor.moveToNext();
    }

    public void moveTo(int row) {
        cursor.moveToPosition(row);
    }

    public void cleanup() {
        cursor.close();
    }
}
