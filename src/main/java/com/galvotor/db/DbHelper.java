/*
 * Defines the database access callers use: three ways to run a read that return a DbRowSet,
 * single, batched and id-returning writes of DbOperation, change notification, and a factory for
 * the matching ColumnValues.
 */
package com.galvotor.db;

import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;

import java.util.List;
import java.util.Map;

public interface DbHelper {
    DbRowSet query(SqlQuery sqlQuery) throws Exception;
    DbRowSet query(QueryBuilder builder) throws Exception;
    DbRowSet query(String tableName, String[] cols, Map<String, Object> selections) throws Exception;

    void processOperation(final DbOperation op, final String... notifyUris) throws Exception;
    void batchProcess(final List<DbOperation> ops, final String... notifyUris) throws Exception;
    long processInsertOperation(final DbOperation op) throws Exception;
    
    void notifyChange(String... notifyUris);
    String getDbId();

    ColumnValues newColumnValues();
}
