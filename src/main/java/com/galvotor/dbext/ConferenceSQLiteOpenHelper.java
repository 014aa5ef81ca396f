/*
 * Opens and creates the conference SQLite database, keeping one helper per database name in a
 * static map. The schema comes from generated statement lists: creation runs every create
 * statement in one transaction, an upgrade runs the drop statements and then onCreate, and reset
 * runs the delete statements on a writable connection and closes it.
 */
package com.galvotor.dbext;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.db.gen.ConferenceDatabase;

import java.util.HashMap;

public class ConferenceSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_PATH = "";

    /**
     * Keyed by database name; once setInstance stores an entry, getInstance returns that instance
     * for the name instead of creating one.
     */
    private static HashMap<String, ConferenceSQLiteOpenHelper> sInstances = new HashMap<String, ConferenceSQLiteOpenHelper>();

    public ConferenceSQLiteOpenHelper(Context context, String dbName) {
        super(context, DB_PATH + dbName, null, 1550);
    }

    public static ConferenceSQLiteOpenHelper getInstance(Context context, String dbName) {
        ConferenceSQLiteOpenHelper openHelper = sInstances.get(dbName);

        if (openHelper == null) {
            openHelper = new ConferenceSQLiteOpenHelper(context, dbName);
            sInstances.put(dbName, openHelper);
        }

        return openHelper;
    }

    public static void setInstance(String dbName, ConferenceSQLiteOpenHelper instance) {
        sInstances.put(dbName, instance);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one transaction, and endTransaction in finally commits only when
        // setTransactionSuccessful was reached, so a failing statement rolls back the ones before
        // it; the drop and delete methods follow the same pattern.
        db.beginTransaction();

        try {
            for (String statement : ConferenceDatabase.CREATE_STATEMENTS) {
                db.execSQL(statement);
            }

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    public void dropDatabase(SQLiteDatabase db) {
        db.beginTransaction();

        try {
            for (String statement : ConferenceDatabase.DROP_STATEMENTS) {
                db.execSQL(statement);
            }

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    public void deleteDatabase(SQLiteDatabase db) {
        db.beginTransaction();

        try {
            for (String statement : ConferenceDatabase.DELETE_STATEMENTS) {
                db.execSQL(statement);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change, up or down in number, takes the same path: the drop statements, then
        // the create statements, with no migration step between them.
        dropDatabase(db);
        onCreate(db);
    }

    public void resetDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        deleteDatabase(db);
        db.close();
    }
}
