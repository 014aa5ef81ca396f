/*
 * Follows one meeting through its creation, change and cancelling by another attendee, and checks
 * that each reaches the local store after a notification sync. The other attendee talks to the
 * server directly through Attendee.send; runNotificationSync enqueues the work and then calls
 * onHandleWork on a separate thread, and meeting reads the row back. The rounds must run in this
 * order, since the later requests target the meeting the first one created.
 */
package com.galvotor.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.galvotor.Attendee;
import com.galvotor.SignedIn;
import com.galvotor.config.Config;
import com.galvotor.db.DbRow;
import com.galvotor.db.models.Meeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/** The notification sync pulls the notifications of what changed on the server and applies each to the store. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSyncServiceTest {

    @Test
    public void aMeetingAnotherAttendeeCreatesChangesAndCancelsReachesTheStore() throws Exception {
        Config config = SignedIn.config();
        Attendee sam = new Attendee("sam.staff@example.com", "staff1234");

        // The id in the server's reply is the one every later request and lookup uses.
        long id = sam.send("POST", "/meeting", "{\"meeting\": {\"name\": \"Follow-up\", \"participants\": [413703],"
                + " \"start\": \"2031-06-12T10:00:00Z\", \"finish\": \"2031-06-12T10:30:00Z\"}}").get("id").getAsLong();
        runNotificationSync();
        assertEquals("2031-06-12T10:00:00Z", meeting(config, id).getString("start"));

        // Moving start and finish by an hour lets the check tell the new start from the old one.
        sam.send("PUT", "/meeting/member/" + id, "{\"meeting\": {\"start\": \"2031-06-12T11:00:00Z\", \"finish\": \"2031-06-12T11:30:00Z\"}}");
        runNotificationSync();
        assertEquals("2031-06-12T11:00:00Z", meeting(config, id).getString("start"));

        // The DELETE does not drop the row from the store; the row stays with its state set to
        // cancelled.
        sam.send("DELETE", "/meeting/member/" + id, null);
        runNotificationSync();
        assertEquals(Meeting.STATE_CANCELLED, meeting(config, id).getString("meeting_state"));
    }

    private static DbRow meeting(Config config, long id) {
        // Rows are looked up under the negated server id; for id 42 the store is asked for -42.
        return Meeting.findById(config.getDbHelper(), -id);
    }

    /** As a pull to refresh asks for it; the job scheduler then runs the work off the main thread. */
    private static void runNotificationSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent work = new Intent(app, NotificationSyncService.class)
                .putExtra(NotificationSyncService.CONFERENCE_ID_KEY, 6L)
                .putExtra(NotificationSyncService.SYNC_CORE_DATA_KEY, true);
        // enqueueWork registers the job, while the work itself runs only when onHandleWork is
        // called here, on a worker thread whose failure get() rethrows.
        NotificationSyncService.enqueueWork(app, work);
        NotificationSyncService service = Robolectric.buildService(NotificationSyncService.class).create().get();
        Executors.newSingleThreadExecutor().submit(() -> {
            service.onHandleWork(work);
            return null;
        }).get();
    }
}
