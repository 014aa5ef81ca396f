/*
 * Checks that putting a session on my schedule sets its reminder alarms and that the earlier alarm
 * leads to the reminder notification. It syncs events, runs the attend action, reads the alarms
 * Robolectric's AlarmManager recorded, fires the earlier one and hands the started intent to
 * MyScheduleAlarmService itself, because Robolectric records a started service without running it.
 */
package com.galvotor.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.galvotor.SignedIn;
import com.galvotor.config.Config;
import com.galvotor.db.AppConfig;
import com.galvotor.db.jobs.SyncEventsJob;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.db.models.actions.EventAttendYes;
import com.galvotor.util.MyScheduleAlarmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** A session added to my schedule gets a reminder ten minutes before it starts, taken away after it ends. */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleAlarmServiceTest {

    @Test
    public void addingASessionSetsItsTwoAlarmsAndTheFirstShowsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Config config = SignedIn.config();
        AppConfig appConfig = config.getAppConfig();
        // Events must be in the store before the attend action, since the alarm times come from
        // the session 5002.
        new SyncEventsJob(appConfig, 1, ZSyncResult.FIRST_SYNC_UPDATED_TIME).execute();

        Action attend = EventAttendYes.newAction(appConfig, 5002L); // as the session's attend button runs it
        attend.save();
        // The alarms are read right after sync with no looper idle, so save and sync must have set
        // them by the time sync returns.
        attend.sync();

        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>(alarmManager.getScheduledAlarms());
        // Sorting with null uses ScheduledAlarm's own ordering by trigger time, so index 0 is the
        // earlier alarm.
        alarms.sort(null);
        assertEquals(2, alarms.size());
        // The first alarm is 600000 ms, ten minutes, before the start; the second is 60000 ms, one
        // minute, after the end.
        assertEquals(Instant.parse("2031-06-10T11:00:00Z").toEpochMilli() - 10 * 60 * 1000, alarms.get(0).triggerAtTime);
        assertEquals(Instant.parse("2031-06-10T12:30:00Z").toEpochMilli() + 60 * 1000, alarms.get(1).triggerAtTime);

        alarmManager.fireAlarm(alarms.get(0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyScheduleAlarmHelper.ACTION_EVENT_STARTING, started.getAction());
        // onHandleIntent is called directly with the intent the alarm started, so the notification
        // is posted inside the test.
        Robolectric.buildService(MyScheduleAlarmService.class, started).create().get().onHandleIntent(started);

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Event reminder", String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Robotics Workshop", String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Tapping the reminder must open the session's own link, holding the same id 5002 the
        // attend action used.
        assertEquals("https://zeristacon.eventhub.example/event/member/5002", shadowOf(reminder.contentIntent).getSavedIntent().getDataString());
    }
}
