/*
 * Drives the sponsor screens after one SignedInConference.start, whose Config is kept for the tag
 * lookup. The sponsor list must show each level name before its sponsors. The sectioned grid must
 * put header and sponsor cells at fixed positions. A tag filter must narrow the list and clearing
 * must restore it, and tapping a sponsor must open its page. The list fragment stays shown
 * throughout, so the filter and the final tap act on the same ListView.
 */
package com.galvotor.content;

import android.widget.GridView;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.astickyheader.SimpleSectionedGridAdapter;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.SponsorGridFragment;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static com.galvotor.content.SignedInConference.assertInOrder;
import static com.galvotor.content.SignedInConference.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sponsors under their level in the list and the sectioned grid, the filter and a sponsor's page. */
@RunWith(RobolectricTestRunner.class)
public class SponsorsTest {

    @Test
    public void sponsorsGroupedByLevelFilteredAndOpened() throws Exception {
        Config config = SignedInConference.start();
        Router router = new Router(RuntimeEnvironment.getApplication());

        BaseListFragment sponsors = (BaseListFragment) show(router.getSponsorsIntent());
        ListView list = sponsors.getListView();
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));
        // assertInOrder fails if any text is missing: indexOf gives -1, which is not above the
        // starting -1 nor above any earlier position.
        assertInOrder(texts(list), "Gold", "Acme Robotics", "Silver", "Beta Tools");

        // the grid: a header row per level, each level's sponsors after it (two columns)
        SponsorGridFragment grid = (SponsorGridFragment) show(
                router.getIntent(SponsorGridFragment.class.getName(), R.string.sponsor_other));
        GridView cells = grid.getGridView();
        SimpleSectionedGridAdapter sectioned = (SimpleSectionedGridAdapter) cells.getAdapter();
        // The waitFor result is dropped, and texts lays the grid out tall so all cells exist. With
        // 7 positions, headers sit at 0 and 4, sponsor 9001 at 2 and 9002 at 6, and position 6
        // belongs to section 1, the second one counted from zero.
        waitFor(() -> sectioned.getCount(), 7);
        texts(cells);
        assertEquals(7, sectioned.getCount());
        assertTrue(sectioned.isSectionHeaderPosition(0));
        assertEquals(Long.valueOf(9001), Long.valueOf(sectioned.getItemId(2)));
        assertTrue(sectioned.isSectionHeaderPosition(4));
        assertEquals(Long.valueOf(9002), Long.valueOf(sectioned.getItemId(6)));
        assertEquals(1, sectioned.getSectionForPosition(6));

        // the filter: Robotics leaves Gold's sponsor alone, clearing brings Silver back
        sponsors.getOptions().setTags(Collections.singletonList(Tag.findById(config.getDbHelper(), 27046)));
        sponsors.onApplyClick();
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertFalse(texts(list).contains("Silver"));
        // The tags are reset to null before onClearClick, so the options carry no tag when the
        // list reloads and both sponsors return.
        sponsors.getOptions().setTags(null);
        sponsors.onClearClick();
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));

        // a sponsor's page
        List<String> page = texts(open(list, 9002, "Beta Tools").getView());
        // anyMatch with contains accepts "A14" anywhere inside a longer text on the page.
        assertTrue(page.toString(), page.stream().anyMatch(text -> text.contains("A14")));
    }
}
