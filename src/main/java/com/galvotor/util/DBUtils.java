package com.galvotor.util;

import android.content.Context;

import com.galvotor.dbext.ConferenceSQLiteOpenHelper;

/** Closes a conference database before its file is replaced (ConferenceDbDownloader) and opens it afresh after. */
public class DBUtils {

    /** The value with its quotes doubled, for the SQL string literal the caller quotes. */
    public static String sqlEscapeString(String value) {
        // Only single quotes change: O'Neil becomes O''Neil; every other character passes through
        // as it is.
        return value.replace("'", "''");
    }

    /**
     * Pair with reopenDB once the file has been replaced.
     */
    public static void closeDB(Context context, String dbName) {
        ConferenceSQLiteOpenHelper.getInstance(context, dbName).close();
    }

    public static void reopenDB(Context context, String dbName) {
        // Builds a new helper instead of reusing the closed one and registers it under the same
        // name.
        ConferenceSQLiteOpenHelper.setInstance(dbName, new ConferenceSQLiteOpenHelper(context, dbName));
    }
}
