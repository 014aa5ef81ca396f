/*
 * On the signed-in conference, shows the session list and checks that day headers and sessions
 * come in order. It filters by one track through the filter drawer and clears the filter, then
 * opens session 5001 and checks its page for title, place, track, speaker and a time range. With
 * the schedule list shown, it takes 5001 out through its first action and puts 5002 in from the
 * main list. After each step it checks the on-screen count and the server's schedule.
 */
package com.galvotor.content;

import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.config.Config;
import com.galvotor.fragments.MyEventListFragment;
import com.galvotor.fragments.SessionListFragment;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.galvotor.content.SignedInConference.assertInOrder;
import static com.galvotor.content.SignedInConference.chooseFirstAction;
import static com.galvotor.content.SignedInConference.filter;
import static com.galvotor.content.SignedInConference.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sessions by day, the track filter, a session's page and the schedule on the server. */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    @Test
    public void sessionsByDayFilteredByTrackOpenedAndScheduled() throws Exception {
        Config config = SignedInConference.start();
        Router router = new Router(RuntimeEnvironment.getApplication());

        SessionListFragment sessions = (SessionListFragment) show(router.getSessionsIntent());
        ListView list = sessions.getListView();
        assertEquals(3, (int) waitFor(() -> list.getCount(), 3));
        // assertInOrder checks relative order, so each day label must come before the sessions
        // listed under it.
        assertInOrder(texts(list), "Tuesday, June 10, 2031", "Opening Keynote", "Robotics Workshop",
                "Wednesday, June 11, 2031", "Swarm Lab");

        // the track filter (Workshops) chosen in the filter drawer, then cleared there
        filter(sessions, R.id.track_spinner, "Workshops", R.id.apply_btn);
        // The track filter leaves two sessions, and the keynote must be among those removed.
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));
        assertFalse(texts(list).contains("Opening Keynote"));
        filter(sessions, R.id.track_spinner, null, R.id.clear_btn);
        assertEquals(3, (int) waitFor(() -> list.getCount(), 3));

        // the session's page: time, place, track and speakers
        List<String> page = texts(open(list, 5001, "Ada Speaker").getView());
        assertTrue(page.toString(), page.containsAll(java.util.Arrays.asList("Opening Keynote", "Hall A", "Main Stage", "Ada Speaker")));
        // A text containing " - " is taken as the shown time range.
        assertTrue(page.toString(), page.stream().anyMatch(text -> text.contains(" - ")));

        // the schedule holds the keynote: its action sheet takes it out, the workshop's puts that in
        MyEventListFragment mine = (MyEventListFragment) show(
                router.getIntent(MyEventListFragment.class.getName(), R.string.event_my_other));
        ListView myList = mine.getListView();
        // The schedule starts with a single entry, session 5001, which is removed next.
        assertEquals(1, (int) waitFor(() -> myList.getCount(), 1));
        // On a scheduled session, the first action takes it out of the schedule.
        chooseFirstAction(myList, 5001);
        assertEquals(0, (int) waitFor(() -> myList.getCount(), 0));
        // waitFor is given false as its target, so it waits until the server's schedule no longer
        // holds 5001.
        assertFalse(waitFor(() -> schedule(config).contains(5001L), false));

        // On an unscheduled session in the main list, the first action adds it, so the schedule
        // list returns to one entry.
        chooseFirstAction(list, 5002);
        assertEquals(1, (int) waitFor(() -> myList.getCount(), 1));
        assertTrue(waitFor(() -> schedule(config).contains(5002L), true));
    }

    /**
     * Returns the schedule's ids in the server's order, unsorted; the test only checks whether an
     * id is present.
     */
    private static List<Long> schedule(Config config) {
        List<Long> ids = new ArrayList<>();
        for (ItemDTO item : Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService().schedule().body()) {
            ids.add(item.id);
        }
        return ids;
    }
}
