/*
 * Exposes per-table SQLite data and files from the app's files directory through a content
 * provider. Each query, insert, update or delete first passes isValidUri, which needs a database
 * name and a session id matching the cached one. It then picks the database from the URI's query
 * parameters and takes the table name from the first path segment. Queries are built by
 * QueryBuilder from the table, projection and every URI query parameter. Batches run inside one
 * transaction on the first operation's database.
 */
package com.galvotor.contentproviders;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;
import com.galvotor.dbext.ConferenceSQLiteOpenHelper;
import com.galvotor.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConferenceProvider extends ContentProvider {

    private static final String TAG = "ConferenceProvider";

    public static final String AUTHORITY = "com.keystone.spvsvmg.contentproviders.ConferenceProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final String DB_ID_PARAM = "db_id";
    public static final String DB_NAME_PARAM = "db_name";
    public static final String SESSION_ID_PARAM = "session_id";

    private static final String PATH_TILES = "tiles";
    public static final Uri TILES_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_TILES).build();

    private static final String PATH_BANNERS = "banners";
    public static final Uri BANNERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BANNERS).build();

    public static final String PATH_CREATIVES = "creatives";
    public static final Uri CREATIVES_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CREATIVES).build();

    /**
     * Builds a base URI plus the table as its only path segment and the database id as a query
     * parameter, e.g. dbId "x", table "items" gives ".../items?db_id=x".
     */
    public static Uri tableUri(String dbId, String tableName) {
        return BASE_CONTENT_URI.buildUpon().appendPath(tableName).appendQueryParameter(DB_ID_PARAM, dbId).build();
    }

    public static Uri tableUri(String tableName) {
        return tableUri("conference", tableName);
    }

    /**
     * Throws if the URI has no path segments, since get(0) is called on an empty list.
     */
    public static String tableNameFromUri(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * Each parameter name maps to its first value only, and db_id, db_name and session_id are
     * included along with any filter parameters.
     */
    public static Map<String, Object> queryParams(Uri uri) {
        Map<String, Object> params = new HashMap<>();
        Set<String> names = uri.getQueryParameterNames();

        for (String name : names) {
            params.put(name, uri.getQueryParameter(name));
        }

        return params;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        File baseDir = getContext().getFilesDir();
        File file = new File(baseDir, uri.getPath());
        ParcelFileDescriptor descriptor = null;

        // The URI path is joined onto the files directory, so a path containing ".." could point
        // elsewhere; this check rejects it before opening.
        if (!isInsideDirectory(baseDir, file)) {
            Log.e(TAG, "Error finding: " + uri.getPath());
            return null;
        }

        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            try {
                // When a missing file sits under the creatives path, the stored portrait launch
                // screen URL is cleared, and any failure doing so is only logged.
                if (uri.getPath().contains(PATH_CREATIVES)) {
                    Config config = new Config(getContext());
                    ConferencePrefs.setPortraitLaunchScreenUrl(config.getPrefsManager(), null);
                }
            } catch (Exception ignored) {
                Log.e(TAG, "Error resetting launch screens");
            }
            Log.e(TAG, "Error finding: " + file.getAbsolutePath() + "\n" + e.toString());
        }

        return descriptor;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // A separator is appended so that a sibling like "/files2" is not taken as inside
            // "/files".
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only an empty or "conference" db_id maps to a database, opened by the db_name parameter; any
     * other id yields null.
     */
    public SQLiteOpenHelper getDb(Uri uri) {
        String dbId = uri.getQueryParameter(DB_ID_PARAM);

        SQLiteOpenHelper db;

        if (TextUtils.isEmpty(dbId) || dbId.equals("conference")) {
            db = ConferenceSQLiteOpenHelper.getInstance(getContext(), uri.getQueryParameter(DB_NAME_PARAM));
        } else {
            db = null;
        }

        return db;
    }

    public SQLiteDatabase getWritableDatabase(Uri uri) {
        return getDb(uri).getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase(Uri uri) {
        return getDb(uri).getReadableDatabase();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * True only when db_id is empty or "conference", db_name is non-empty, and the session_id
     * parameter matches the cached session id.
     */
    public boolean isValidUri(Uri uri) {
        String dbId = uri.getQueryParameter(DB_ID_PARAM);
        // there is no database for other ids (getDb)
        boolean isValid = false;

        if (TextUtils.isEmpty(dbId) || dbId.equals("conference")) {
            // check if db name is provided. Forces the caller to encode
            // db name into the query. This ensures they hit the correct
            // database.
            if (TextUtils.isEmpty(uri.getQueryParameter(DB_NAME_PARAM))) {
                isValid = false;
            } else {
                String sessionId = uri.getQueryParameter(SESSION_ID_PARAM);

                // A missing session_id counts as empty, so with no account (cached id "") a URI
                // without session_id passes, e.g. "" equals "".
                if (sessionId == null) {
                    sessionId = "";
                }

                Config config = new Config(getContext());
                String cachedSessionId = config.getAccount() != null ? config.getCachedSessionId() : "";

                isValid = sessionId.equals(cachedSessionId != null ? cachedSessionId : "");
            }
        }

        return isValid;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results;

        if (operations == null || operations.isEmpty()) {
            results = null;
        } else {
            // The transaction is opened only on the database chosen by the first operation's URI.
            SQLiteDatabase db = getWritableDatabase(operations.get(0).getUri());

            db.beginTransaction();

            try {
                int opCount = operations.size();

                results = new ContentProviderResult[opCount];

                // Each operation gets the results array so far, so it can use values produced by
                // earlier operations in the batch.
                for (int x = 0; x < opCount; x++) results[x] = operations.get(x).apply(this, results, x);

                // Without this mark, endTransaction rolls back every change made in the batch.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        return results;
    }

    @Override
    public String getType(Uri uri) {
        // not implemented
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;

        if (isValidUri(uri)) {
            String tableName;
            SqlQuery qry;
            SQLiteDatabase db;

            db = getReadableDatabase(uri);
            tableName = tableNameFromUri(uri);
            // The SQL is built from the table name, the projection and the URI's query parameters;
            // the selection, selectionArgs and sortOrder arguments are not used.
            qry = QueryBuilder.forTable(tableName, projection, queryParams(uri)).getSqlQuery();

            Log.d(TAG, "Query = " + qry.toSql());
            cursor = db.rawQuery(qry.toSql(), qry.getSelectionArgsArray());

            if (cursor != null) {
                Log.v(TAG, "Result count = " + cursor.getCount());
                // Lets observers registered on this URI be told when its data changes.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
        } else {
            // An invalid URI yields a null cursor rather than an exception.
            cursor = null;
        }

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri resultUri;

        if (isValidUri(uri)) {
            SQLiteDatabase db;
            String tableName;
            long rowId;

            db = getWritableDatabase(uri);
            tableName = tableNameFromUri(uri);

            // Replace inserts the row or overwrites one that conflicts on a unique key, and throws
            // an SQLException if neither works.
            rowId = db.replaceOrThrow(tableName, null, contentValues);
            // The new row id is appended to the original URI, query parameters included.
            resultUri = ContentUris.withAppendedId(uri, rowId);
        } else {
            resultUri = null;
        }

        return resultUri;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        int rowCount;

        if (isValidUri(uri)) {
            SQLiteDatabase db;
            String tableName;

            db = getWritableDatabase(uri);
            tableName = tableNameFromUri(uri);
            rowCount = db.delete(tableName, s, strings);
        } else {
            // An invalid URI returns -1, so callers can tell it apart from a valid delete that
            // removed zero rows.
            rowCount = -1;
        }

        return rowCount;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int rowCount;

        if (isValidUri(uri)) {
            SQLiteDatabase db;
            String tableName;

            db = getWritableDatabase(uri);
            tableName = tableNameFromUri(uri);
            rowCount = db.update(tableName, contentValues, selection, selectionArgs);
        } else {
            // As in delete, -1 marks an invalid URI, distinct from zero rows updated.
            rowCount = -1;
        }

        return rowCount;
    }

}
