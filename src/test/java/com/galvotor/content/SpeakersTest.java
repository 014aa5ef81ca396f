/*
 * Checks the speakers screen end to end. SignedInConference.start signs in and syncs, the speakers
 * intent is shown, and the list is polled until it holds two rows. Tapping one row then opens that
 * speaker's page, which must show the speaker's name and a session title.
 */
package com.galvotor.content;

import android.widget.ListView;

import com.galvotor.fragments.BaseListFragment;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.galvotor.content.SignedInConference.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The speakers, and a speaker's page with the sessions they speak in. */
@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {

    @Test
    public void speakersListedAndASpeakersPageListsTheirSession() throws Exception {
        SignedInConference.start();
        Router router = new Router(RuntimeEnvironment.getApplication());

        ListView list = ((BaseListFragment) show(router.getSpeakersIntent())).getListView();
        // waitFor idles the main looper between tries, for up to 60 rounds, and returns the last
        // count even when it never reached 2, so a failure reports the real count.
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("Ada Speaker", "Lin Lecturer")));

        // open finds the row with item id 413706, taps it, shows the started activity and waits
        // until its page shows "Swarm Lab"; texts then reads the loaded page.
        List<String> page = texts(open(list, 413706, "Swarm Lab").getView());
        assertTrue(page.toString(), page.contains("Lin Lecturer") && page.contains("Swarm Lab"));
    }
}
