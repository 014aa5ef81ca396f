/*
 * Runs against the signed-in conference that SignedInConference.start() sets up. It shows the
 * exhibitor grid, checks its two exhibitors, narrows them to one by a tag through the filter
 * options and clears the filter, then opens exhibitor 9001's page and checks its text. With the
 * list and the followed-exhibitors grid both shown, it follows 9002 from the list and unfollows it
 * from the grid. After each step it checks both the grid count and the server's followed ids.
 * Every count is read through waitFor with the expected value, so the loads can finish before the
 * check.
 */
package com.galvotor.content;

import android.widget.GridView;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.ExhibitorGridFragment;
import com.galvotor.fragments.MyExhibitorGridFragment;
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
import static com.galvotor.content.SignedInConference.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exhibitors as grid and list, the tag filter, an exhibitor's page and following on the server. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {

    @Test
    public void exhibitorsFilteredOpenedAndFollowed() throws Exception {
        Config config = SignedInConference.start();
        Router router = new Router(RuntimeEnvironment.getApplication());

        ExhibitorGridFragment grid = (ExhibitorGridFragment) show(
                router.getIntent(ExhibitorGridFragment.class.getName(), R.string.exhibitor_other));
        GridView cells = grid.getGridView();
        // The count is compared with what waitFor hands back, so a grid that never reaches 2 fails
        // here with the value it reached.
        assertEquals(2, (int) waitFor(() -> cells.getCount(), 2));
        assertTrue(texts(cells).containsAll(Arrays.asList("Acme Robotics", "Beta Tools")));

        // the tag filter (Robotics describes Acme) applied, then cleared
        grid.getOptions().setDescribesTags(Collections.singletonList(Tag.findById(config.getDbHelper(), 27046)));
        // setDescribesTags only changes the options; onApplyClick makes the grid load again with
        // them.
        grid.onApplyClick();
        assertEquals(1, (int) waitFor(() -> cells.getCount(), 1));
        assertTrue(texts(cells).contains("Acme Robotics"));
        grid.getOptions().setDescribesTags(null);
        // The options are set to null and the clear handler is called, so the next load keeps no
        // tag from the filter.
        grid.onClearClick();
        assertEquals(2, (int) waitFor(() -> cells.getCount(), 2));

        // the page: info, booth, staff, links
        List<String> page = texts(open(cells, 9001, "Sam Staff").getView());
        // The page's texts serve as the failure message, so a failed check shows everything the
        // page contained.
        assertTrue(page.toString(), page.contains("Acme Robotics"));
        // Partial matching lets the booth and the link appear inside longer labels.
        assertTrue(page.toString(), page.stream().anyMatch(text -> text.contains("A12")));
        assertTrue(page.toString(), page.stream().anyMatch(text -> text.contains("acme.example")));

        // the list view; following Beta Tools from it and unfollowing it from my exhibitors
        BaseListFragment list = (BaseListFragment) show(router.getExhibitorsIntent());
        ListView rows = list.getListView();
        assertEquals(2, (int) waitFor(() -> rows.getCount(), 2));
        MyExhibitorGridFragment mine = (MyExhibitorGridFragment) show(
                router.getIntent(MyExhibitorGridFragment.class.getName(), R.string.exhibitor_my_other));
        GridView myCells = mine.getGridView();
        assertEquals(1, (int) waitFor(() -> myCells.getCount(), 1));

        // The first action on exhibitor 9002's row in the list follows it, and the followed grid
        // already on screen must grow to two.
        chooseFirstAction(rows, 9002);
        assertEquals(2, (int) waitFor(() -> myCells.getCount(), 2));
        // followed() sorts the ids, so the server may return them in any order.
        assertEquals(Arrays.asList(9001L, 9002L), waitFor(() -> followed(config), Arrays.asList(9001L, 9002L)));

        // The same first action, taken from the followed grid, unfollows 9002.
        chooseFirstAction(myCells, 9002);
        assertEquals(1, (int) waitFor(() -> myCells.getCount(), 1));
        assertEquals(Collections.singletonList(9001L), waitFor(() -> followed(config), Collections.singletonList(9001L)));
    }

    /**
     * Asks the API directly for the followed exhibitors and returns their ids in ascending order;
     * for example, a reply of 9002 then 9001 becomes [9001, 9002].
     */
    private static List<Long> followed(Config config) {
        List<Long> ids = new ArrayList<>();
        for (ItemDTO item : Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService().followingExhibitors().body()) {
            ids.add(item.id);
        }
        Collections.sort(ids);
        return ids;
    }
}
