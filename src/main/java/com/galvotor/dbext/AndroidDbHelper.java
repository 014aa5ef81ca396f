/*
 * Routes generic database operations for one database id through Android's content resolver. Each
 * DbOperation is turned into a ContentProviderOperation by AndroidDbOperation and applied as one
 * batch, after which each listed table's URI gets a change notification. Single operations share
 * that batch path, while inserts take a direct route that returns the new row id. Queries build a
 * table URI with where-clause parameters and wrap the resulting cursor in an AndroidDbRowSet.
 */
package com.galvotor.dbext;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AndroidDbHelper implements DbHelper {

    private static final String TAG = AndroidDbHelper.class.getSimpleName();

    private Config config;
    private String dbId;
    private String dbName;

    public AndroidDbHelper(Config config, String dbId, String dbName) {
        this.config = config;
        this.dbId = dbId;
        this.dbName = dbName;
    }

    public Config getConfig() {
        return config;
    }

    public String getDbName() {
        return dbName;
    }

    public String getDbId() {
        return dbId;
    }

    /**
     * Values created here must be used for operations passed back to this helper, because
     * conversion casts getValues() to AndroidColumnValues and any other ColumnValues
     * implementation fails with a ClassCastException.
     */
    public ColumnValues newColumnValues() {
        return new AndroidColumnValues();

    }

    public void batchProcess(List<DbOperation> dbOperations, String... dbTables) throws Exception {
        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<ContentProviderOperation>();

        for (DbOperation dbOperation : dbOperations) {
            contentProviderOperations.add(AndroidDbOperation.getContentProviderOperation(this, dbOperation));
        }

        try {
            config.getContentResolver().applyBatch("com.keystone.spvsvmg.contentproviders.ConferenceProvider", contentProviderOperations);
            // Notification runs only after applyBatch returns without throwing, so observers are
            // not told about tables when the batch failed; the exception is logged and rethrown
            // unchanged.
            notifyChange(dbTables);
        } catch (Exception e) {
            Log.v(TAG, e.toString(), e);
            throw e;
        }
    }

    public void notifyChange(String... dbTables) {
        // A null or empty table list sends no notifications.
        if (dbTables != null && dbTables.length > 0) {
            for (String dbTable : dbTables) {
                Uri uri = ConferenceProvider.tableUri(dbId, dbTable);
                config.getContentResolver().notifyChange(uri, null, false);
            }
        }
    }

    // Returns the id of the inserted record
    public long processInsertOperation(DbOperation dbOperation) throws Exception {
        ContentProviderOperation operation = AndroidDbOperation.getContentProviderOperation(this, dbOperation);
        // The insert result URI's last path segment is parsed as the row id, e.g. a URI ending in
        // /42 yields 42; a non-numeric segment throws NumberFormatException. Unlike
        // processOperation, no change notification is sent here.
        return Long.parseLong(config.getContentResolver().insert(operation.getUri(), ((AndroidColumnValues) dbOperation.getValues()).getContentValues()).getLastPathSegment());
    }

    public void processOperation(DbOperation operation, String... dbTables) throws Exception {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        dbOperations.add(operation);

        // Wrapping the single operation in a one-element list gives it the same batch handling and
        // notifications.
        batchProcess(dbOperations, dbTables);
    }

    public DbRowSet query(String table, String[] columns, Map<String, Object> whereClauses) throws Exception {
        // Each where-clause entry becomes a URI query parameter via UriUtils rather than a SQL
        // selection, so selection and its arguments stay null; the returned row set owns the
        // cursor and must be closed by the caller.
        Uri uri = UriUtils.appendParameters(config.buildUri(ConferenceProvider.tableUri(dbId, table)), whereClauses);
        Cursor cursor = config.getContext().getContentResolver().query(uri, columns, null, null, null);
        return new AndroidDbRowSet(cursor);
    }

    public DbRowSet query(QueryBuilder queryBuilder) throws Exception {
        return null;
    }

    public DbRowSet query(SqlQuery query) throws Exception {
        return null;
    }
}
