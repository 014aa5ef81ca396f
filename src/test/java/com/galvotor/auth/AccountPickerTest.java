package com.galvotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.util.LoginHelper;
import com.galvotor.viewhelpers.AccountPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** An exhibitor's staff starts acting as the exhibitor; picking themselves in the home's spinner shows the attendee menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountPickerTest {

    @Test
    public void pickingTheAttendeeShowsTheAttendeeMenu() throws Exception {
        AppStart.launch(); // a fresh install, then Acme Robotics' staff signs in as the login screen does
        Config config = new Config(RuntimeEnvironment.getApplication());
        // performLogin runs on its own single thread, and get() blocks until it returns, keeping
        // the sign-in off the test's thread.
        assertTrue(Executors.newSingleThreadExecutor().submit(() ->
                new LoginHelper(config, "sam.staff@example.com", "staff1234").performLogin().isSuccess()).get());
        // Launched again after the sign-in, the start now finds the stored account and reaches the
        // home.
        TabbedActivity home = (TabbedActivity) AppStart.launch();
        assertEquals(9001L, (long) home.getConfig().getExhibitorId()); // the start picks the first activated exhibitor
        assertEquals(List.of("CONFERENCE_VIEW", "EXHIBITOR_LEADS_VIEW", "MESSAGES_VIEW"), tabs(home));

        Spinner picker = home.findViewById(R.id.spinner_nav);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(0, picker.getSelectedItemPosition()); // Acme Robotics, the current identity
        assertEquals(List.of("Acme Robotics", "Sam Staff"), List.of(name(picker, 0), name(picker, 1)));
        picker.setSelection(1);
        AppStart.settle();
        // Picking the attendee clears the exhibitor id, and the home's tabs are rebuilt from the
        // attendee menu.
        assertNull(home.getConfig().getExhibitorId());
        assertEquals("EVENTS_VIEW", tabs(home).get(1)); // the attendee menu (13)
        AppStart.follow(home); // the home's background loads end here, not in the next test's process
    }

    private static String name(Spinner picker, int position) {
        // The spinner's items are AccountPicker.Account, so the cast fails on any other item.
        return ((AccountPicker.Account) picker.getItemAtPosition(position)).getName();
    }

    private static List<String> tabs(TabbedActivity home) {
        List<String> actionTypes = new ArrayList<>();
        // The tabs are compared by action type, in menu order.
        for (ZMenuItem item : home.getTopMenuItems()) actionTypes.add(item.getActionType());
        return actionTypes;
    }
}
