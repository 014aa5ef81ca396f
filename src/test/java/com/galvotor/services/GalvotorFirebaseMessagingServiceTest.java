/*
 * Exercises the push service through its entry points: a push with an alert, a push without one,
 * and a new token. push builds the data map a push carries, creates a fresh service and calls
 * onMessageReceived on another thread through offMainThread, which blocks until the call returns
 * and rethrows its failure. The first two tests begin from signedInAfterTheFirstSync, which sets a
 * first-sync status for conference 6, and then read back the local store, the posted
 * notification's intent or the sync the content resolver was asked for.
 */
package com.galvotor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.galvotor.SignedIn;
import com.galvotor.SyncFramework;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMeetingsJob;
import com.galvotor.db.models.Meeting;
import com.galvotor.db.models.Message;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.fragments.ui_sections.MeetingSectionFragment;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** A push opens the screen it names or runs the sync it names; a new token is registered with the server. */
@RunWith(RobolectricTestRunner.class)
public class GalvotorFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushAboutACancelledMeetingOpensThatMeeting() throws Exception {
        Config config = signedInAfterTheFirstSync();
        // Meetings are synced first so the cancelling push has a stored meeting to change.
        new SyncMeetingsJob(config.getAppConfig(), 1, ZSyncResult.FIRST_SYNC_UPDATED_TIME).execute();

        push("Product demo was cancelled", "https://zeristacon.eventhub.example/meeting/member/5501?method=delete");

        // The meeting is stored under the negated server id, so the push about 5501 is checked at
        // -5501.
        assertEquals(Meeting.STATE_CANCELLED, Meeting.findById(config.getDbHelper(), -5501L).getString("meeting_state"));
        // get(0) takes the first posted notification; the intent it would send must open the
        // meeting screen for that same id.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MeetingSectionFragment.class.getName(), opens.getStringExtra("fragment_class"));
        assertEquals(-5501L, opens.getBundleExtra("fragment_args").getLong("z_id"));
    }

    @Test
    public void aSilentPushRunsTheSyncOfWhatItNames() throws Exception {
        Config config = signedInAfterTheFirstSync();

        // A null alert leaves the key out of the data, and runRequestedSync then carries out
        // whatever sync the push requested.
        push(null, "https://zeristacon.eventhub.example/message");
        SyncFramework.runRequestedSync(config.getAccount());

        assertNotNull(Message.findById(config.getDbHelper(), 5601L)); // its subject is its item's (the message screen joins it)

        push(null, "https://zeristacon.eventhub.example/meeting/rsvp");
        // This push is checked only by the sync it requested: the account's sync extras must hold
        // the my-schedule type.
        assertEquals(ConferenceSyncAdapter.SYNC_TYPE_MY_SCHEDULE,
                ShadowContentResolver.getStatus(config.getAccount(), SyncFramework.AUTHORITY).syncExtras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServer() throws Exception {
        Config config = SignedIn.config();
        GalvotorFirebaseMessagingService service = Robolectric.buildService(GalvotorFirebaseMessagingService.class).create().get();

        // onNewToken runs off the main thread as a push does, and offMainThread waits so the
        // assertion sees the stored token.
        offMainThread(() -> {
            service.onNewToken("fcm-token-1");
            return null;
        });

        assertEquals("fcm-token-1", config.getFCMRegistrationId());
    }

    private static Config signedInAfterTheFirstSync() throws Exception {
        Config config = SignedIn.config();
        config.setFirstSyncStatus(6L, 2);
        return config;
    }

    /** As Firebase delivers a push: on a background thread. */
    private void push(String alert, String resource) throws Exception {
        Map<String, String> data = new HashMap<>();
        // A null alert is left out of the map instead of being stored as a null value.
        if (alert != null) data.put("alert", alert);
        data.put("r", resource);
        // Every push names conference 6, the id given to setFirstSyncStatus.
        data.put("conference_id", "6");
        GalvotorFirebaseMessagingService service = Robolectric.buildService(GalvotorFirebaseMessagingService.class).create().get();
        offMainThread(() -> {
            service.onMessageReceived(new RemoteMessage("sender", data));
            return null;
        });
    }

    private static void offMainThread(Callable<Void> work) throws Exception {
        // get() blocks the test thread until the work ends and rethrows any exception it threw,
        // wrapped in ExecutionException.
        Executors.newSingleThreadExecutor().submit(work).get();
    }
}
