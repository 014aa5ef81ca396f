/*
 * Schedules and cancels wake-up alarms that start MyScheduleAlarmService ten minutes before each
 * queried session begins and one minute after it ends. scheduleAllAlarms first cancels alarms for
 * the ids stored in ConferencePrefs, then queries the sessions and sets two alarms per event. It
 * then stores the new id set so a later cancelAllAlarms can rebuild matching PendingIntents. Each
 * PendingIntent is identified by its action plus an events URI carrying the event id and the
 * conference id.
 */
package com.galvotor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.Event;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.PrefsManager;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.services.MyScheduleAlarmService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyScheduleAlarmHelper {
    private static final String TAG = "MyScheduleAlarmHelper";

    private static final long MILLI_ONE_MINUTE = 1000 * 60;

    /**
     * Intent actions that tell the service whether the event is about to start or has finished.
     */
    public static final String ACTION_EVENT_STARTING = "com.keystone.spvsvmg.action.EVENT_STARTING";
    public static final String ACTION_EVENT_FINISHED = "com.keystone.spvsvmg.action.EVENT_FINISHED";

    private Context context;
    private DbHelper dbHelper;
    private PrefsManager prefsManager;
    private boolean isAnonymousUser;
    private long conferenceId;

    public MyScheduleAlarmHelper(Context context, DbHelper dbHelper, PrefsManager prefsManager, boolean isAnonymousUser, long conferenceId)
    {
        this.context = context;
        this.dbHelper = dbHelper;
        this.prefsManager = prefsManager;
        this.isAnonymousUser = isAnonymousUser;
        this.conferenceId = conferenceId;
    }

    /**
     * Times at or before now are dropped rather than fired immediately. On API 19 and later
     * setExact is used, because plain set may be deferred there.
     */
    public void setAlarm(long millis, PendingIntent intent)
    {
        // Don't schedule alarms for times already past
        if (millis > System.currentTimeMillis()) {
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= 19) {
                alarms.setExact(AlarmManager.RTC_WAKEUP, millis, intent);
            } else {
                alarms.set(AlarmManager.RTC_WAKEUP, millis, intent);
            }
        }
    }

    public void scheduleEventAlarm(Event event)
    {
        Log.v(TAG, "Scheduling alarm for event: " + event.id + ": " + event.title);

        // schedule event-start alarm ten minutes before start

        PendingIntent startIntent = eventStartingIntent(String.valueOf(event.id));
        // Example: a start of 10:00 schedules the alarm at 09:50; if 09:50 has already passed,
        // setAlarm skips the start alarm.
        setAlarm(DateUtils.getTimeMillisWithoutFraction(event.start) - (MILLI_ONE_MINUTE * 10), startIntent);

        // schedule event-finish alarm one minute after finished

        PendingIntent finishIntent = eventFinishedIntent(String.valueOf(event.id));
        // Example: a finish of 11:00 fires at 11:01.
        setAlarm(DateUtils.getTimeMillisWithoutFraction(event.finish) + MILLI_ONE_MINUTE, finishIntent);
    }

    public PendingIntent eventAlarmIntent(String action, String eventId)
    {
        Uri uri = UriUtils.appendParameter(UriUtils.appendParameter(ConferenceProvider.tableUri("events"), "id", eventId),
                "current_conference_id", conferenceId);

        Intent intent = new Intent(action, uri, context, MyScheduleAlarmService.class);
        // All alarms share request code 0 and stay distinct only because the action and data URI
        // differ per event. FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent rather
        // than creating a second one.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent eventStartingIntent(String eventId)
    {
        return eventAlarmIntent(ACTION_EVENT_STARTING, eventId);
    }

    public PendingIntent eventFinishedIntent(String eventId)
    {
        return eventAlarmIntent(ACTION_EVENT_FINISHED, eventId);
    }

    public void cancelAllAlarms()
    {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only ids recorded by an earlier scheduleAllAlarms can be cancelled; a null set means
        // nothing was recorded.
        Set<String> alarmEventIds = ConferencePrefs.getAlarmEventIds(prefsManager);
        if (alarmEventIds != null) {
            for (String eventId : alarmEventIds) {
                // Cancelling matches because the rebuilt intent has the same action, URI and
                // component as the scheduled one.
                alarms.cancel(eventStartingIntent(eventId));
                alarms.cancel(eventFinishedIntent(eventId));
            }
        }
    }

    public void scheduleAllAlarms()
    {
        try {
            // Runs before the anonymous check, so an anonymous user ends with no alarms while the
            // stored id set is left as it was.
            cancelAllAlarms();

            // don't add alarms for anonymous users
            if (!isAnonymousUser) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("query_type", 14);
                List<Event> events = Event.findAllByParams(dbHelper, EventQueryBuilder.SESSIONS_PROJECTION, params);

                // add all new alarms
                Set<String> eventIds = new HashSet<String>();
                for (Event event : events) {
                    scheduleEventAlarm(event);
                    eventIds.add(String.valueOf(event.id));
                }

                // Written only after every event has been scheduled; an exception earlier leaves
                // the previous id set in place.
                ConferencePrefs.setAlarmEventIds(prefsManager, eventIds);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers get no signal.
            Log.e(TAG, e.toString(), e);
        }
    }
}
