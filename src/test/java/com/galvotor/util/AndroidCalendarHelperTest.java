/*
 * Runs the calendar sync type twice against a content provider registered for the calendar
 * authority: first without the calendar permissions, then after granting read and write. Events
 * and my schedule are synced into the store beforehand so the sync has a session to mirror, and
 * calendar.events holds the rows the provider received.
 */
package com.galvotor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.provider.CalendarContract;

import com.galvotor.DeviceCalendar;
import com.galvotor.SignedIn;
import com.galvotor.SyncFramework;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncEventsJob;
import com.galvotor.db.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar sync mirrors my schedule into the device calendar once the app holds the calendar permissions. */
@RunWith(RobolectricTestRunner.class)
public class AndroidCalendarHelperTest {

    @Test
    public void theCalendarSyncMirrorsMyScheduleOnlyWithTheCalendarPermissions() throws Exception {
        // setupContentProvider registers DeviceCalendar under CalendarContract.AUTHORITY, so
        // calendar writes made through that authority land in it.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        Config config = SignedIn.config();
        new SyncEventsJob(config.getAppConfig(), 1, ZSyncResult.FIRST_SYNC_UPDATED_TIME).execute();
        new SyncMyScheduleFromNetworkJob(config.getAppConfig()).execute();
        Bundle extras = new Bundle();
        extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, 6L);
        extras.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_CALENDAR);

        SyncFramework.runSync(config.getAccount(), extras);
        // Without the permissions the sync must write no event at all.
        assertTrue(calendar.events.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The same extras are reused, so the second run differs from the first only in the granted
        // permissions.
        SyncFramework.runSync(config.getAccount(), extras);
        assertEquals(1, calendar.events.size());
        assertEquals("Opening Keynote", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // One scheduled session becomes exactly one event, with its start kept in epoch
        // milliseconds.
        assertEquals(Long.valueOf(1938848400000L), calendar.events.get(0).getAsLong(CalendarContract.Events.DTSTART));
    }
}
