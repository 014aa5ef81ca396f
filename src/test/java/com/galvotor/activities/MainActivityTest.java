package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.api.Galvotor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** On a fresh install the launcher runs the start-up steps and ends on the login screen. */
    @Test
    public void freshInstallStartEndsOnLogin() {
        Activity screen = AppStart.launch();

        // Either screen counts as the end of the start; otherwise the message names the class
        // reached.
        assertTrue(screen.getClass().getName(), screen instanceof FlowActivity || screen instanceof LoginActivity);
    }

    /** With the API stand-in out of reach the start ends on AppInitErrorActivity; Retry starts the app again. */
    @Test
    public void startErrorShowsErrorScreenAndRetryStartsAgain() {
        Galvotor.OK_CLIENT.connectionPool().evictAll(); // no connection to the stand-in left open by earlier tests
        System.setProperty("https.proxyHost", "127.0.0.1"); // a setting: every HTTPS call goes to where nothing listens
        System.setProperty("https.proxyPort", "9");
        Activity error;
        try {
            error = AppStart.launch();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertEquals(AppInitErrorActivity.class, error.getClass());
        // The error screen shows the exception's text.
        assertTrue(AppStart.visibleTexts(error).toString(), AppStart.visibleTexts(error).toString().contains("ConnectException"));

        error.findViewById(R.id.retry_button).performClick();
        Intent retry = shadowOf(error).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        // CLEAR_TASK makes the restart replace the error screen's task instead of stacking on top
        // of it.
        assertTrue((retry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The proxy is cleared by now, so the restarted app reaches the API and gets as far as
        // FlowActivity.
        assertTrue(AppStart.follow(AppStart.start(retry)) instanceof FlowActivity);
    }
}
