/*
 * Runs the SQL that ConferenceQueryBuilder produces against a framework SQLiteDatabase holding
 * five hand-made conference rows. The rows cover a past finish, a future finish, no finish, a
 * closed state and a parent flag. names() executes the builder's query and returns the name column
 * in result order. It first copies the bound arguments out through ArgCollector and passes them to
 * rawQuery as strings. Each test changes one builder setting and compares the exact list of names.
 */
package com.galvotor.db1.querybuilder;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConferenceQueryBuilderTest {
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // create(null) opens a fresh in-memory database, and @Before runs again for each test, so
        // no rows carry over between tests.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE conferences (id INTEGER, name TEXT, start TEXT, finish TEXT, subdomain TEXT, host TEXT,"
                + " timezone TEXT, icon_uri TEXT, json TEXT, is_parent INTEGER, current_state TEXT)");
        // Finish dates are SQL expressions relative to now, so "Past Expo" stays 30 days in the
        // past and the others 30 days ahead whenever the test runs.
        insert(1, "Past Expo", "past", "date('now', '-30 days')", 0, "active");
        insert(2, "Future Summit", "summit", "date('now', '+30 days')", 0, "active");
        insert(3, "Undated Meetup", "meetup", "NULL", 0, "active");
        insert(4, "Closed Fair", "fair", "date('now', '+30 days')", 0, "closed");
        insert(5, "Parent Series", "series", "date('now', '+30 days')", 1, "active");
    }

    /**
     * finishSql is spliced in unquoted so that SQLite evaluates date(...) or NULL. The other text
     * values are wrapped in quotes and must contain none.
     */
    private void insert(long id, String name, String subdomain, String finishSql, int parent, String state) {
        db.execSQL("INSERT INTO conferences (id, name, subdomain, finish, is_parent, current_state) VALUES (" + id
                + ", '" + name + "', '" + subdomain + "', " + finishSql + ", " + parent + ", '" + state + "')");
    }

    private List<String> names(ConferenceQueryBuilder builder) {
        SupportSQLiteQuery query = builder.query();
        // The array is sized by getArgCount, and bindTo fills it. String.valueOf turns a long into
        // digits and a null into the text "null".
        Object[] args = new Object[query.getArgCount()];
        query.bindTo(new ArgCollector(args));
        String[] stringArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            stringArgs[i] = String.valueOf(args[i]);
        }
        List<String> names = new ArrayList<>();
        // The try block closes the cursor. getColumnIndexOrThrow fails loudly if the builder's SQL
        // leaves out the name column.
        try (Cursor cursor = db.rawQuery(query.getSql(), stringArgs)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    @Test
    public void upcomingListsOpenConferencesByFinishWithUndatedLast() {
        ConferenceQueryBuilder builder = new ConferenceQueryBuilder();
        builder.setUpcoming(true);
        // Of the five rows only 2 and 3 come back. The dated "Future Summit" comes before the
        // undated row, and the past, closed and parent rows are left out.
        assertEquals(listOf("Future Summit", "Undated Meetup"), names(builder));
    }

    @Test
    public void pastListsOnlyConferencesFinishedAWeekAgo() {
        ConferenceQueryBuilder builder = new ConferenceQueryBuilder();
        builder.setPast(true);
        // Only row 1, which finished 30 days ago, qualifies. The undated row and every future row
        // are excluded.
        assertEquals(listOf("Past Expo"), names(builder));
    }

    @Test
    public void termsMatchNameOrSubdomainIgnoringCase() {
        ConferenceQueryBuilder builder = new ConferenceQueryBuilder();
        // "SUMM" matches row 2 by both name and subdomain in another case. The same builder is
        // then reused, and the second setTerms replaces the first, since only "Undated Meetup"
        // matches "meetup".
        builder.setTerms("SUMM");
        assertEquals(listOf("Future Summit"), names(builder));
        builder.setTerms("meetup");
        assertEquals(listOf("Undated Meetup"), names(builder));
    }

    private static List<String> listOf(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /**
     * Records bound values instead of executing them. SupportSQLiteProgram indexes are 1-based, so
     * each bind writes to index - 1. clearBindings and close do nothing because the array is only
     * read afterwards.
     */
    private static class ArgCollector implements android.arch.persistence.db.SupportSQLiteProgram {
        private final Object[] args;

        ArgCollector(Object[] args) {
            this.args = args;
        }

        @Override public void bindNull(int index) { args[index - 1] = null; }
        @Override public void bindLong(int index, long value) { args[index - 1] = value; }
        @Override public void bindDouble(int index, double value) { args[index - 1] = value; }
        @Override public void bindString(int index, String value) { args[index - 1] = value; }
        @Override public void bindBlob(int index, byte[] value) { args[index - 1] = value; }
        @Override public void clearBindings() { }
        @Override public void close() { }
    }
}
