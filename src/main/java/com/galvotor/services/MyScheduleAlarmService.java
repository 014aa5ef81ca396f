package com.galvotor.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.util.Log;
import com.galvotor.util.MyScheduleAlarmHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Started by the alarms of MyScheduleAlarmHelper: shows the reminder of an event of my schedule when it is
 * about to start, and takes it away once the event is over. The intent's data names the event
 * (events?id=..&current_conference_id=..).
 */
public class MyScheduleAlarmService extends IntentService {
    private static final String TAG = "MyScheduleAlarmService";

    public MyScheduleAlarmService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any failure, such as a missing or non-numeric id, is logged and the alarm is dropped;
        // nothing is rethrown.
        try {
            Uri uri = intent.getData();
            long eventId = Long.parseLong(uri.getQueryParameter("id"));
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (MyScheduleAlarmHelper.ACTION_EVENT_FINISHED.equals(intent.getAction())) {
                // Tag plus event id names the notification, the same pair notify uses below. This
                // runs before the conference check, so a reminder is taken away even after the
                // conference changed.
                notificationManager.cancel(TAG, (int) eventId);
                return;
            }

            Config config = new Config(getApplicationContext());
            // An alarm of another conference, or one firing with no session, shows nothing.
            if (config.getCurrentSession() == null
                    || !String.valueOf(config.getConferenceId()).equals(uri.getQueryParameter("current_conference_id"))) {
                return;
            }
            // the event of my schedule (query type 14, as MyScheduleAlarmHelper finds them), with its title
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", eventId);
            params.put("query_type", 14);
            Event event = Event.findByParams(config.getDbHelper(), EventQueryBuilder.SESSIONS_PROJECTION, params);
            if (event == null) {
                return;
            }

            // the event's link on the conference host: the app opens it as it opens any app link (MainActivity)
            Intent eventLink = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://" + config.getConference().getHost() + "/event/member/" + eventId)).setPackage(getPackageName());
            // The event id as request code keeps each event's PendingIntent apart from the others.
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) eventId, eventLink,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a notification needs a channel. Creating a channel whose id
                // already exists does not add a second one, so this runs on every alarm.
                NotificationChannel channel = new NotificationChannel("galvotor_my_schedule",
                        config.t(R.string.event_alert), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(this, channel.getId());
            } else {
                builder = new NotificationCompat.Builder(this);
            }
            builder.setSmallIcon(R.drawable.ic_stat_action_info)
                    .setContentTitle(config.t(R.string.event_alert))
                    .setContentText(event.title)
                    .setSubText(event.location)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
            // Posting with the same tag and id replaces an earlier reminder of this event rather
            // than adding one.
            notificationManager.notify(TAG, (int) eventId, builder.build());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
