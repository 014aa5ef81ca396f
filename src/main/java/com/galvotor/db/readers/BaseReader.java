/*
 * Common base of the readers: it holds the DbHelper that supplies column-value sets and offers
 * factories for insert, replace and delete operations on a named table. Subclasses pass
 * getDbHelper on to the child readers they create, so all of them share one helper.
 */
package com.galvotor.db.readers;

import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

public class BaseReader {

    private DbHelper dbHelper;

    public BaseReader(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public DbOperation newInsertOperation(String tableName) {
        return DbOperation.newInsert(tableName);
    }

    public DbOperation newReplaceOperation(String tableName) {
        return DbOperation.newReplace(tableName);
    }

    public DbOperation newDeleteOperation(String tableName) {
        return DbOperation.newDelete(tableName);
    }

    public ColumnValues newColumnValues() {
        return dbHelper.newColumnValues();
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }
}
