/*
 * Builds a ZFragmentActivity for PAST_CONFERENCES_VIEW with a signed-in config and waits for the
 * conference list to show a row. It then taps that row and checks that MainActivity is started and
 * that the stored conference id becomes 7. The waiting loop drives the main looper and the layout
 * by hand, because the RecyclerView only creates child views once it is measured and laid out.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvotor.R;
import com.galvotor.SignedIn;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping a conference on the past tab makes it the session's conference and restarts the app at its root. */
@RunWith(RobolectricTestRunner.class)
public class PastConferencesFragmentTest {

    @Test
    public void choosingAPastConferenceSwitchesToItAndRestarts() throws Exception {
        SignedIn.config();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ZFragmentActivity.class).putExtra(ZFragmentActivity.ACTION_TYPE, "PAST_CONFERENCES_VIEW");
        ZFragmentActivity activity = Robolectric.buildActivity(ZFragmentActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.conferences_rv);
        // The loop polls for up to 20 seconds. If no row appears, the assertion below fails with a
        // count of 0 instead of the loop running on.
        long deadline = System.currentTimeMillis() + 20000;
        while (list.getChildCount() == 0 && System.currentTimeMillis() < deadline) { // the list arrives after a sync
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Idling the looper delivers the work posted by the sync. Measuring and laying out at
            // a fixed 1080x1920 then lets the RecyclerView bind its rows as child views.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A new Config is built over the application to read the conference id the tap stored.
        assertEquals(Long.valueOf(7), new Config(app).getConferenceId());
    }
}
