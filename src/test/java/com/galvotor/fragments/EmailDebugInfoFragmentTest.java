/*
 * One test syncs the menu items so the conference database exists, opens the debug-info screen
 * with the router's intent, types a description and submits it from the options menu. It then
 * waits for the screen to finish, checks the sent toast, and reads the newest issue from the
 * tracker's API to check its subject, description and gzipped database upload.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.SignedIn;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMenuItemsJob;
import com.galvotor.util.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * "Email debug info" files an issue in the issue tracker (the API stand-in) with the gzipped conference
 * database attached and the user's description; the tracker holds it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailDebugInfoFragmentTest {

    @Test
    public void submittingFilesAnIssueWithTheDatabaseAttached() throws Exception {
        Config config = SignedIn.config();
        new SyncMenuItemsJob(config.getAppConfig()).execute(); // the conference database exists
        ZFragmentActivity activity = Robolectric.buildActivity(ZFragmentActivity.class,
                new Router(RuntimeEnvironment.getApplication()).getEmailDebugInfoIntent()).setup().get();

        ((EditText) activity.findViewById(R.id.issue_description)).setText("The schedule stays empty");
        shadowOf(activity).clickMenuItem(R.id.menu_issue_submit);
        // Each pass sleeps 50 ms and runs the main looper's queued tasks; after 20 seconds it
        // gives up, and the toast assertion that follows fails.
        long deadline = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(config.t(R.string.message_sent), ShadowToast.getTextOfLatestToast());

        // The tracker's issues are fetched on a single-thread executor, and get() blocks until the
        // parsed array is returned.
        JsonArray issues = Executors.newSingleThreadExecutor().submit(() -> {
            try (Response response = Galvotor.OK_CLIENT.newCall(new Request.Builder()
                    .url("https://redmine.eventhub.example/issues.json").build()).execute()) {
                return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("issues");
            }
        }).get();
        // The last issue in the array is taken as the one this submit filed.
        JsonObject issue = issues.get(issues.size() - 1).getAsJsonObject();
        assertEquals("Android - zeristacon - Debug Info", issue.get("subject").getAsString());
        assertTrue(issue.get("description").getAsString().contains("The schedule stays empty"));
        JsonObject upload = issue.getAsJsonArray("uploads").get(0).getAsJsonObject();
        // The attachment is named after the conference database with ".gz" added.
        assertEquals(config.getDbName() + ".gz", upload.get("filename").getAsString());
        assertEquals("application/gzip", upload.get("content_type").getAsString());
        assertNotNull(upload.get("token"));
    }
}
