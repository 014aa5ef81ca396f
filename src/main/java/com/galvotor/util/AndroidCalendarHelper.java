/*
 * Copies the events of my schedule into a device calendar owned by the app's account, one calendar
 * per conference. Collaborators are set through Builder. isSyncable has to hold before sync, since
 * sync and findOrCreateCalendar use account, conference and the resolver without checks. Each sync
 * finds or inserts the calendar named after the conference id, deletes all its events, then
 * inserts one row per scheduled event, so the calendar is rebuilt whole each time rather than
 * diffed; clearCalendar removes the account's calendars.
 */
package com.galvotor.util;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.Event;
import com.galvotor.db.prefs.PrefsManager;
import com.galvotor.db.querybuilders.EventQueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mirrors my schedule (the events I attend) into a calendar of the app's account in the device calendar.
 */
public class AndroidCalendarHelper {
    private static final String TAG = "AndroidCalendarHelper";

    /**
     * Filled only through Builder, and any of these may be left null.
     */
    private Account account;
    private DbHelper dbHelper;
    private ConferenceDto conference;
    private ContentResolver contentResolver;
    private PrefsManager prefsManager;

    /**
     * True only when an account and a conference are set and a probe query of the calendars table
     * succeeds.
     */
    public boolean isSyncable() {
        return account != null && conference != null && canReadCalendars();
    }

    /** The device calendar answers only an app holding the calendar permissions (else a SecurityException). */
    private boolean canReadCalendars() {
        try {
            Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null);
            if (cursor != null) {
                cursor.close();
            }
            // A null cursor, as ContentResolver returns when no provider answers the URI, also
            // counts as unreadable.
            return cursor != null;
        } catch (SecurityException e) {
            return false;
        }
    }

    public void sync() throws Exception {
        long calendarId = findOrCreateCalendar();
        // Deleting every event of this calendar first means events taken off my schedule vanish
        // from it as well; the delete runs as this account's sync adapter.
        contentResolver.delete(asSyncAdapter(CalendarContract.Events.CONTENT_URI),
                CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(calendarId)});

        Map<String, Object> params = new HashMap<String, Object>();
        // Query type 14 picks the events of my schedule, the same type MyScheduleAlarmService
        // uses.
        params.put("query_type", 14);
        List<Event> events = Event.findAllByParams(dbHelper, EventQueryBuilder.SESSIONS_PROJECTION, params);
        for (Event event : events) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.title);
            values.put(CalendarContract.Events.EVENT_LOCATION, event.location);
            values.put(CalendarContract.Events.DTSTART, DateUtils.getTimeMillisWithoutFraction(event.start));
            values.put(CalendarContract.Events.DTEND, DateUtils.getTimeMillisWithoutFraction(event.finish));
            // The conference's time zone, not the device's, is stored with each event.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, conference.getTimezone());
            // SYNC_DATA1 keeps the app's event id on the calendar row, tying it back to the
            // schedule.
            values.put(CalendarContract.Events.SYNC_DATA1, String.valueOf(event.id));
            contentResolver.insert(asSyncAdapter(CalendarContract.Events.CONTENT_URI), values);
        }
        Log.v(TAG, "Synced " + events.size() + " events into calendar " + calendarId);
    }

    /**
     * Deletes every calendar of the account, whatever conference it was made for; does nothing
     * without an account.
     */
    public void clearCalendar() {
        if (account != null) {
            contentResolver.delete(asSyncAdapter(CalendarContract.Calendars.CONTENT_URI),
                    CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                    new String[]{account.name, account.type});
        }
    }

    private long findOrCreateCalendar() {
        // Looks up by account name, account type and the per-conference name, e.g. conference id
        // 42 gives "conference_42"; the finally closes the cursor on the early return too.
        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE
                        + " = ? AND " + CalendarContract.Calendars.NAME + " = ?",
                new String[]{account.name, account.type, calendarName()}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account.name);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, account.type);
        values.put(CalendarContract.Calendars.NAME, calendarName());
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, conference.getName());
        // Read access only, so calendar apps show these events without offering to edit them.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account.name);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, conference.getTimezone());
        // Both flags set to 1 so the calendar's events are kept on the device and shown.
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        Uri uri = contentResolver.insert(asSyncAdapter(CalendarContract.Calendars.CONTENT_URI), values);
        // The new calendar's id is the last path segment of the URI the insert returns.
        return Long.parseLong(uri.getLastPathSegment());
    }

    private String calendarName() {
        return "conference_" + conference.getId();
    }

    /**
     * Marks a URI as coming from this account's sync adapter, which the calendar provider requires
     * for inserting calendars and for writing sync columns such as SYNC_DATA1.
     */
    private Uri asSyncAdapter(Uri uri) {
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account.name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, account.type)
                .build();
    }

    /**
     * Each Builder wraps one helper and build returns that same object, so setters called after
     * build still change it.
     */
    public static class Builder {
        private final AndroidCalendarHelper helper = new AndroidCalendarHelper();

        public Builder account(Account account) {
            helper.account = account;
            return this;
        }

        public Builder dbHelper(DbHelper dbHelper) {
            helper.dbHelper = dbHelper;
            return this;
        }

        public Builder conference(ConferenceDto conference) {
            helper.conference = conference;
            return this;
        }

        public Builder contentResolver(ContentResolver contentResolver) {
            helper.contentResolver = contentResolver;
            return this;
        }

        public Builder prefsManager(PrefsManager prefsManager) {
            helper.prefsManager = prefsManager;
            return this;
        }

        public AndroidCalendarHelper build() {
            return helper;
        }
    }
}
