package com.galvotor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.SignedIn;
import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;
import com.galvotor.steps.CheckAppStateStep;
import com.galvotor.steps.SetupUserAndConferenceStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** On a fresh install the launcher runs the start-up steps and ends on the login screen. */
    @Test
    public void freshInstallStartEndsOnLogin() {
        Activity screen = AppStart.launch();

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
        assertTrue(AppStart.visibleTexts(error).toString(), AppStart.visibleTexts(error).toString().contains("ConnectException"));

        error.findViewById(R.id.retry_button).performClick();
        Intent retry = shadowOf(error).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        assertTrue((retry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AppStart.follow(AppStart.start(retry)) instanceof FlowActivity);
    }

    /** A start with the app state invalid signs the user out and in again; the password is never written to storage. */
    @Test
    public void invalidAppStateSignsTheUserInAgainWithoutStoringThePassword() throws Exception {
        Config config = SignedIn.config();
        SessionManager sessions = config.getAppComponent().getSessionManager();
        GlobalPrefs.setAppStateInvalid(config.getPrefsManager(), true);
        Executors.newSingleThreadExecutor().submit(() -> { // the start-up steps run off the main thread
            new CheckAppStateStep(config, sessions).execute();
            assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("GLOBAL", Context.MODE_PRIVATE)
                    .getAll().containsValue("PASSWORD"));
            new SetupUserAndConferenceStep(config, sessions, new MainViewState()).execute();
            return null;
        }).get();
        assertEquals("demo.user@example.com", new Config(RuntimeEnvironment.getApplication()).getEmail());
    }
}
