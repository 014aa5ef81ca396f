/*
 * Signs in through AppStart and checks the tabbed home against the API. The number of top menu
 * items must equal the count of level-1 attendee-menu items the service returns, and also the tab
 * count. Selecting each tab in turn must leave a fragment at pager position 0 whose class is the
 * one named for that item's action type. When that fragment is the more-view fragment, its list is
 * measured and laid out at a fixed size so that rows are created and can be counted.
 */
package com.galvotor.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.fragments.ConferenceMoreViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Signed in, the start reaches the tabbed home: one tab per menu item, each tab opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class TabbedActivityTest {

    @Test
    public void oneTabPerMenuItemAndEachTabOpensItsScreen() {
        TabbedActivity home = (TabbedActivity) AppStart.signIn();
        List<ZMenuItem> menuItems = home.getTopMenuItems();
        TabLayout tabs = home.findViewById(R.id.bottom_tab_layout);

        int served = 0; // the level-1 items of the attendee menu (13) the API serves
        for (MenuItemDTO item : Galvotor.getInstance(home.getConfig().getAppConfig().getApiConfig()).getService().menuItems().body()) {
            // A path with exactly one dot splits into two parts, so "4.7" is counted and "4.7.2",
            // which splits into three, is skipped.
            if (item.menuId == 13 && item.path.split("\\.").length == 2) served++;
        }
        // The expected size comes from the server's reply, not a fixed number, so a change in the
        // served menu changes what the home must show.
        assertEquals(served, menuItems.size());
        assertEquals(menuItems.size(), tabs.getTabCount());

        for (int i = 0; i < menuItems.size(); i++) {
            home.selectTab(i);
            // settle() runs between the tab switch and reading the pager, so the pager is read
            // after the selection has been handled.
            AppStart.settle();

            ViewPager pager = home.findViewById(R.id.view_pager);
            // Position 0 is read for every tab, so the check holds only if selecting a tab
            // replaces the pager's content rather than moving it to index i.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
            // Action.getClassName maps the item's action type to the fragment class name this tab
            // is expected to show.
            assertEquals(Action.getClassName(menuItems.get(i).getActionType()), page.getClass().getName());
            if (page instanceof ConferenceMoreViewFragment) { // its rows as high as their content: several in a screen
                RecyclerView more = page.getView().findViewById(R.id.conference_more_view_rv);
                // EXACTLY specs fix a 1080 by 1920 area, and the layout call below places the
                // rows, so more than one row can fit and be counted.
                more.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
                more.layout(0, 0, 1080, 1920);
                assertTrue(more.getChildCount() > 1);
            }
        }
    }
}
