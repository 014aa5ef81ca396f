/*
 * One test sends two actions while HTTPS requests are routed to an unreachable proxy, so both
 * sends fail and the actions remain pending. It then opens the pending list, retries the first row
 * and deletes the row that moves up into its place, waiting each time for the list to shrink.
 * After that, the server's schedule and contacts must show exactly one of the two actions applied.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.actions.ContactAdd;
import com.galvotor.db.models.actions.EventAttendYes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Actions done while the server can't be reached wait in the pending list; retry sends one once the server
 * is back, delete drops the other.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionListFragmentTest {

    @Test
    public void pendingActionsAreRetriedOrDeleted() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();

        // the server can't be reached: requests go through a proxy address nothing listens on
        System.setProperty("https.proxyHost", "127.0.0.1");
        // These JVM system properties are read by the default proxy selector, which the HTTP
        // client uses for new connections.
        System.setProperty("https.proxyPort", "9");
        // Evicting pooled connections stops the sends from reusing a connection opened before the
        // proxy was set.
        Galvotor.OK_CLIENT.connectionPool().evictAll();
        try {
            run(EventAttendYes.newAction(home.getConfig().getAppConfig(), 5002L), home);
            run(ContactAdd.newAction(home.getConfig().getAppConfig(), 413704L), home);
        } finally {
            // Clearing the properties in finally lets the later retry and API calls connect
            // directly even if a send throws.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }

        Activity pending = Screens.openScreen(home, "SYNC_PENDING_VIEW", null);
        final ListView list = Screens.list(pending);
        // Both failed actions are listed.
        assertEquals(2, list.getAdapter().getCount());

        choose(list, 0, "Retry");
        // Retry removes its row, so the other action is now row 0; which action came first is not
        // checked, hence the exclusive check at the end.
        choose(list, 0, "Delete");

        Screens.waitFor(() -> list.getAdapter().getCount() == 0);
        List<ItemDTO> schedule = Screens.api(home).schedule().body();
        List<ItemDTO> contacts = Screens.api(home).contacts().body();
        // Using != on two booleans is an exclusive or: it holds only if exactly one of the event
        // attendance and the contact is on the server.
        assertTrue(schedule.stream().anyMatch(item -> item.id == 5002L) != contacts.stream().anyMatch(item -> item.id == 413704L));
    }

    private static void run(Action action, BaseActivity activity) throws Exception {
        ActionAsyncTask task = new ActionAsyncTask(action, activity.getConfig(), false);
        task.zExecute();
        // Once the task is FINISHED, the failed action must not be destroyed, because a destroyed
        // action would not show up in the pending list.
        Screens.waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertFalse(action.isDestroyed());
    }

    /** Taps the row's expander and the action of that label in its sheet. */
    private static void choose(final ListView list, int row, String label) throws Exception {
        // The count is taken before tapping, so the wait at the end detects that this choice
        // removed a row.
        final int count = list.getAdapter().getCount();
        // getChildAt counts the rows laid out on screen, so row 0 is the first row shown.
        Screens.list((Activity) list.getContext()).getChildAt(row).findViewById(R.id.expander).performClick();
        BaseActivity activity = (BaseActivity) list.getContext();
        DialogFragment sheet = Screens.sheet(activity, ActionUiActionListDialogFragment.class);
        ListView actions = sheet.getDialog().findViewById(R.id.action_list);
        Screens.tapRow(Screens.layout(actions), label);
        Screens.waitFor(() -> list.getAdapter().getCount() < count);
    }
}
