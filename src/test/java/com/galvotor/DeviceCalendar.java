/*
 * Answers calendar queries, inserts and deletes from two in-memory lists, one for calendars and
 * one for events, which the tests can read directly. Every operation first checks the write
 * calendar permission and then picks a list by the URI's path. Row ids are one-based positions:
 * insert returns the new size as the id, and query reports index plus one, so the first calendar
 * inserted is found again as id 1.
 */
package com.galvotor;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's calendar for the tests: Android's calendar provider as far as the app uses it (calendars found by
 * account and name, events inserted and deleted by calendar). Like the real one it refuses an app without the
 * calendar permissions.
 */
public class DeviceCalendar extends ContentProvider {
    public final List<ContentValues> calendars = new ArrayList<>();
    public final List<ContentValues> events = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: the calendar needs android.permission.WRITE_CALENDAR");
        }
        // Any path that does not start with /calendars, such as /events, goes to the events list.
        return uri.getPath().startsWith("/calendars") ? calendars : events;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
        List<ContentValues> rows = table(uri);
        for (int i = 0; i < rows.size(); i++) {
            ContentValues row = rows.get(i);
            // Null args return every row. Otherwise args hold the account name, account type and
            // calendar name in that order, and all three must match. The selection string is never
            // read.
            if (args == null || (args[0].equals(row.getAsString(CalendarContract.Calendars.ACCOUNT_NAME))
                    && args[1].equals(row.getAsString(CalendarContract.Calendars.ACCOUNT_TYPE))
                    && args[2].equals(row.getAsString(CalendarContract.Calendars.NAME)))) {
                cursor.addRow(new Object[]{i + 1});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = table(uri);
        int before = rows.size();
        // Removes every event whose calendar id equals args[0]; the count returned is the drop in
        // size, 0 when none matched.
        rows.removeIf(row -> args[0].equals(row.getAsString(CalendarContract.Events.CALENDAR_ID)));
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
