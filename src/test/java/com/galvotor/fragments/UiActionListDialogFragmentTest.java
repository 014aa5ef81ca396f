/*
 * Opens EVENTS_VIEW, expands one session row's action sheet and checks its labels: the attend
 * action is offered and the check-in update is not. It then taps attend and confirms it on the
 * server by the session's id appearing in the user's schedule.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A session's action sheet lists its allowed actions by their translated labels (not the conference's
 * disabled check-in) and runs the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class UiActionListDialogFragmentTest {

    @Test
    public void aSessionSheetRunsTheChosenAction() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        Activity sessions = Screens.openScreen(home, "EVENTS_VIEW", null);
        ListView list = Screens.list(sessions);

        // Prints the row texts to the test output, so a missing row can be diagnosed from the log.
        System.out.println("SESSIONS " + Screens.rows(list));
        // rowOf indexes the laid-out child views and throws an AssertionError naming the text if
        // no row has it.
        list.getChildAt(rowOf(list, "Swarm Lab")).findViewById(R.id.expander).performClick();
        DialogFragment sheet = Screens.sheet((BaseActivity) sessions, EventUiActionListDialogFragment.class);
        // The sheet's list is laid out first so its rows exist as child views for reading and
        // tapping.
        ListView actions = Screens.layout((ListView) sheet.getDialog().findViewById(R.id.action_list));
        List<String> labels = Screens.rows(actions);
        System.out.println("SHEET " + labels);
        assertTrue(labels.toString(), labels.contains("Event attend yes"));
        assertFalse(labels.toString(), labels.contains("Check in update"));

        Screens.tapRow(actions, "Event attend yes");

        // Polls the schedule from the API until it holds the id 5003L, which the attend action
        // adds.
        Screens.waitFor(() -> Screens.api(home).schedule().body().stream().anyMatch(item -> item.id == 5003L));
    }

    /**
     * Returns the index of the first visible child whose texts contain the given text, and throws
     * AssertionError if there is none.
     */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text);
    }
}
