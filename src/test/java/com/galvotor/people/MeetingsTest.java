/*
 * Walks the demo user's meetings through accept, decline, a new request, deletion and the
 * unavailable-slot list. Each UI step is confirmed on the server through demo or ada, which read
 * the meeting data as that user sees it. The state helper finds one participant's state, and
 * meetingWith uses it to locate the newly requested meeting. The steps share the meetings list and
 * the server's data, so the row counts of 1 then 2 and the unavailable counts of 1, 2, 1, 0 depend
 * on this order.
 */
package com.galvotor.people;

import android.support.v7.app.AlertDialog;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.activities.MeetingEditorActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.util.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static com.galvotor.people.People.ADA;
import static com.galvotor.people.People.DEMO;
import static com.galvotor.people.People.ada;
import static com.galvotor.people.People.chooseAction;
import static com.galvotor.people.People.demo;
import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.people.People.label;
import static com.galvotor.people.People.next;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.showNext;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meetings, accept (reminder set) / decline, a meeting requested for a free slot and deleted, unavailable slots. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    @Test
    public void meetingAnsweredRequestedDeletedAndSlotMarkedUnavailable() throws Exception {
        Config config = People.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Router router = new Router(app);

        BaseListFragment meetings = (BaseListFragment) show(router.getMeetingsIntent());
        ListView list = meetings.getListView();
        meetings.onRefresh();
        // Only the seeded meeting is listed at first; the text dump is the assertion message if
        // its title is missing.
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertTrue(texts(list).toString(), texts(list).toString().contains("Product demo"));

        // the invitation accepted, then declined
        chooseAction(list, -5501, label(config, "MEETING_ATTEND_YES"));
        // The state is read for the participant whose id is DEMO, in the meeting as the demo user
        // fetches it.
        assertEquals("confirmed", waitFor(() -> state(demo("/meeting/member/5501"), DEMO), "confirmed"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // The expected reminder time in epoch milliseconds. The wait passes only if some scheduled
        // alarm triggers at exactly this instant.
        long reminder = Instant.parse("2031-06-11T09:50:00Z").toEpochMilli(); // ten minutes before it starts
        assertTrue(waitFor(() -> alarms.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == reminder), true));
        chooseAction(list, -5501, label(config, "MEETING_ATTEND_NO"));
        assertEquals("declined", waitFor(() -> state(demo("/meeting/member/5501"), DEMO), "declined"));

        // a meeting with Ada, requested from her row: the slots free for both (11:00 is my unavailable time)
        BaseListFragment attendees = (BaseListFragment) show(router.getAttendeesIntent());
        ListView people = attendees.getListView();
        waitFor(() -> people.getCount(), 5);
        chooseAction(people, ADA, label(config, "MEETING_CREATE"));
        MeetingEditorActivity editor = next(attendees.getActivity(), MeetingEditorActivity.class);
        Spinner slots = editor.findViewById(R.id.slot_spinner);
        assertTrue(waitFor(() -> slots.getCount() > 0, true));
        List<String> free = new ArrayList<>();
        for (int i = 0; i < slots.getCount(); i++) free.add(slots.getItemAtPosition(i).toString());
        // Two slots must be offered; if the count differs, the assertion message lists the slots
        // seen.
        assertEquals(free.toString(), 2, free.size());
        // No slot is chosen, so the spinner's first entry is the one submitted.
        editor.findViewById(R.id.submit_btn).performClick();
        assertTrue(waitFor(() -> editor.isFinishing(), true));
        // showNext shows the screen the finished editor led to, which must name Ada.
        Fragment page = showNext(editor);
        assertTrue(waitFor(() -> page.getView() != null && texts(page.getView()).toString().contains("Ada Speaker"), true));

        // The request is checked as Ada sees it: her meeting list must hold a meeting, other than
        // the seeded one, in which the demo user takes part.
        assertTrue(waitFor(() -> meetingWith(ada("/meeting"), DEMO) != null, true));
        JsonObject requested = meetingWith(ada("/meeting"), DEMO);
        assertEquals("pending", state(requested, ADA));
        // For a start of the form yyyy-MM-ddTHH:mm..., characters 11 through 15 are HH:mm, so this
        // checks the time of the slot submitted.
        assertEquals("10:00", requested.get("start").getAsString().substring(11, 16));
        // The new meeting's id is kept to find its row (negated) and its server record after
        // deletion.
        long id = requested.get("id").getAsLong();

        // deleted by its organizer
        meetings.onRefresh();
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));
        chooseAction(list, -id, label(config, "MEETING_DELETE"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting as organizer leaves the meeting on the server in state cancelled rather than
        // removing it.
        assertEquals("cancelled", waitFor(() -> demo("/meeting/member/" + id).getAsJsonObject().get("state").getAsString(), "cancelled"));

        // my unavailable time slots: the seeded 11:00 shown checked; 10:30 marked, then unmarked; 11:00 unmarked
        BaseListFragment times = (BaseListFragment) show(router.getMeetingTimeSlotListIntent());
        ListView timeList = times.getListView();
        // Three slot rows are listed, with one unavailable slot already on the server; the row at
        // position 2 is that seeded one.
        assertEquals(3, (int) waitFor(() -> timeList.getCount(), 3));
        assertEquals(1, demo("/unavailable").getAsJsonArray().size());
        assertTrue(waitFor(() -> slot(timeList, 2).isChecked(), true));
        // Tapping the unchecked row at position 1 adds an unavailable slot, so the server count
        // goes from 1 to 2.
        slot(timeList, 1).performClick();
        assertEquals(2, (int) waitFor(() -> demo("/unavailable").getAsJsonArray().size(), 2));
        assertTrue(waitFor(() -> slot(timeList, 1).isChecked(), true));

        // Showing the list anew checks that the checked state comes back from the server, not from
        // the earlier view.
        BaseListFragment again = (BaseListFragment) show(router.getMeetingTimeSlotListIntent());
        ListView againList = again.getListView();
        assertEquals(3, (int) waitFor(() -> againList.getCount(), 3));
        assertTrue(waitFor(() -> slot(againList, 1).isChecked(), true));
        slot(againList, 1).performClick();
        assertEquals(1, (int) waitFor(() -> demo("/unavailable").getAsJsonArray().size(), 1));
        // idle lets the saving dialog appear; the wait for it to close keeps the next tap from
        // landing while the save is still running.
        idle(); // its saving dialog shown, then gone when saved
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), true));
        slot(againList, 2).performClick();
        assertEquals(0, (int) waitFor(() -> demo("/unavailable").getAsJsonArray().size(), 0));
        idle();
    }

    /**
     * Returns the checkbox in the row at the position. It runs texts over the list first, as the
     * row helpers here do, before reaching a child by index.
     */
    private static CheckBox slot(ListView list, int position) {
        texts(list);
        return list.getChildAt(position).findViewById(android.R.id.checkbox);
    }

    /**
     * Returns the state of the participant with the user id, or null when the user is not among
     * the participants. meetingWith relies on that null to test membership.
     */
    private static String state(JsonElement meeting, long userId) {
        for (JsonElement p : meeting.getAsJsonObject().getAsJsonArray("participants")) {
            if (p.getAsJsonObject().get("id").getAsLong() == userId) {
                return p.getAsJsonObject().get("state").getAsString();
            }
        }
        return null;
    }

    /** The meeting (of the list) that the user takes part in, other than the seeded one. */
    private static JsonObject meetingWith(JsonElement meetings, long userId) {
        // Scans in list order, skips id 5501 and returns the first meeting the user takes part in.
        // It returns null when there is none, which keeps the wait above polling until the request
        // appears.
        for (JsonElement m : meetings.getAsJsonArray()) {
            if (m.getAsJsonObject().get("id").getAsLong() != 5501 && state(m, userId) != null) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }
}
