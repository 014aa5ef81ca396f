/*
 * Adapts the ColumnValues interface onto an Android ContentValues map, so column writes made
 * through the generic interface end up in the object that AndroidDbOperation and AndroidDbHelper
 * later hand to the content resolver.
 */
package com.galvotor.dbext;

import android.content.ContentValues;

import com.galvotor.db.ColumnValues;

public class AndroidColumnValues implements ColumnValues {

    private ContentValues mContentValues;

    public AndroidColumnValues() {
        mContentValues = new ContentValues();
    }

    /**
     * Returns the field itself rather than a copy, so later put calls still change a map a caller
     * already holds.
     */
    public ContentValues getContentValues() {
        return mContentValues;
    }

    @Override
    public void put(String column, String value) {
        mContentValues.put(column, value);
    }

    @Override
    public void put(String column, Integer value) {
        mContentValues.put(column, value);
    }

    @Override
    public void put(String column, Long value) {
        mContentValues.put(column, value);
    }

    @Override
    public void putNull(String column) {
        mContentValues.putNull(column);
    }

    @Override
    public void put(String column, Boolean value) {
        mContentValues.put(column, value);
    }

}
