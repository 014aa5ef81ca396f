/*
 * Drives a signed-in conference's poster screens through the app and the API. The poster list is
 * shown, narrowed by the group filter and cleared. A poster's page is opened, and a poster is
 * added to and removed from my posters, with the server's list read back after each change.
 * SignedInConference's helpers show screens, read visible texts and wait on counts, and each
 * assert compares the value its waitFor returned. Last, a server poster with its session ids
 * emptied is parsed by PosterReader into the database, and the reopened page must no longer list
 * the dropped session.
 */
package com.galvotor.content;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.config.Config;
import com.galvotor.db.readers.PosterReader;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.MyPosterListFragment;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.galvotor.content.SignedInConference.chooseFirstAction;
import static com.galvotor.content.SignedInConference.filter;
import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.content.SignedInConference.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Posters, the group filter, a poster's page and my posters on the server. */
@RunWith(RobolectricTestRunner.class)
public class PostersTest {

    @Test
    public void postersFilteredByGroupOpenedAndCollected() throws Exception {
        // The conference must be started before syncing my posters, because the my-posters list
        // further down is expected to begin with one entry.
        Config config = SignedInConference.start();
        SignedInConference.syncMyPosters(config);
        Router router = new Router(RuntimeEnvironment.getApplication());

        // Two posters is the starting total, and the filtered and cleared counts are checked
        // against it.
        BaseListFragment posters = (BaseListFragment) show(router.getPostersIntent());
        ListView list = posters.getListView();
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));

        // the group filter (Materials) chosen in the filter drawer, then cleared there
        filter(posters, R.id.group_spinner, "Materials", R.id.apply_btn);
        // Only one poster belongs to the Materials group, so the list drops from two to one and
        // keeps that title.
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertTrue(texts(list).contains("Self-Healing Materials"));
        // Clearing through clear_btn must bring the count back to the unfiltered two.
        filter(posters, R.id.group_spinner, null, R.id.clear_btn);
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));

        // the page with its sessions
        List<String> page = texts(open(list, 7001, "Robotics Workshop").getView());
        // The page opened from the row for poster 7001 must show its session.
        assertTrue(page.toString(), page.contains("Swarm Robotics at Scale"));

        // adding the second poster from the list, removing it from my posters
        MyPosterListFragment mine = (MyPosterListFragment) show(
                router.getIntent(MyPosterListFragment.class.getName(), R.string.poster_my));
        ListView myList = mine.getListView();
        // After the earlier sync my list holds one poster, so adding 7002 must take it to two.
        assertEquals(1, (int) waitFor(() -> myList.getCount(), 1));
        // The first action on row 7002 carries the add label, which shows 7002 was not yet mine.
        assertTrue(chooseFirstAction(list, 7002).contains("Poster add"));
        assertEquals(2, (int) waitFor(() -> myList.getCount(), 2));
        // The server's sorted ids must match too, so the add reached the API and not only the
        // local list.
        assertEquals(Arrays.asList(7001L, 7002L), waitFor(() -> myPosters(config), Arrays.asList(7001L, 7002L)));
        // The same first action on the my-posters row now removes 7002.
        chooseFirstAction(myList, 7002);
        assertEquals(1, (int) waitFor(() -> myList.getCount(), 1));
        assertEquals(Collections.singletonList(7001L), waitFor(() -> myPosters(config), Collections.singletonList(7001L)));

        // the server drops the poster's session: the poster as the next sync reads it leaves the page without it
        PosterDTO changed = Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService().posters(1, null).body()
                .stream().filter(p -> p.id == 7001).findFirst().get();
        changed.eventIds = new ArrayList<>();
        // The reader turns the changed DTO into database operations, and batchProcess applies
        // them, so the page reads the poster without its session links.
        config.getDbHelper().batchProcess(new PosterReader(config.getDbHelper()).parse(Collections.singletonList(changed)));
        Fragment again = open(list, 7001, "Swarm Robotics at Scale");
        // The reopened page is given time to finish loading before its texts are read.
        idle();
        page = texts(again.getView());
        assertFalse(page.toString(), page.contains("Robotics Workshop"));
    }

    /**
     * Returns the ids of my posters as the server lists them, sorted so the comparison does not
     * depend on server order.
     */
    private static List<Long> myPosters(Config config) {
        List<Long> ids = new ArrayList<>();
        for (ItemDTO item : Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService().myPosters().body()) {
            ids.add(item.id);
        }
        Collections.sort(ids);
        return ids;
    }
}
