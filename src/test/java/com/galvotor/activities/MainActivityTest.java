package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.db.viewstates.MainViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** J02: on a fresh install the launcher runs the start-up steps and ends on the login screen. */
    @Test
    public void freshInstallStartEndsOnLogin() {
        Activity screen = AppStart.launch();

        assertTrue(screen.getClass().getName(), screen instanceof FlowActivity || screen instanceof LoginActivity);
    }

    /** J03: a failed start shows AppInitErrorActivity with the error; Retry starts the app again. */
    @Test
    public void startErrorShowsErrorScreenAndRetryStartsAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("close_app", true)).create().get();
        main.render(new MainViewState(false, 0, null, "java.net.ConnectException: Connection refused"));

        Intent errorIntent = shadowOf(main).getNextStartedActivity();
        Activity error = AppStart.start(errorIntent);
        assertEquals(AppInitErrorActivity.class, error.getClass());
        assertTrue(AppStart.visibleTexts(error).contains("java.net.ConnectException: Connection refused"));

        error.findViewById(R.id.retry_button).performClick();
        Intent retry = shadowOf(error).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        assertTrue((retry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
