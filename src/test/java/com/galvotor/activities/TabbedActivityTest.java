package com.galvotor.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J16: signed in, the start reaches the tabbed home: one tab per menu item, each tab opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class TabbedActivityTest {

    @Test
    public void oneTabPerMenuItemAndEachTabOpensItsScreen() {
        TabbedActivity home = (TabbedActivity) AppStart.signIn();
        List<ZMenuItem> menuItems = home.getTopMenuItems();
        TabLayout tabs = home.findViewById(R.id.bottom_tab_layout);

        assertEquals(5, menuItems.size());
        assertEquals(menuItems.size(), tabs.getTabCount());

        for (int i = 0; i < menuItems.size(); i++) {
            home.selectTab(i);
            AppStart.settle();

            ViewPager pager = home.findViewById(R.id.view_pager);
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
            assertEquals(Action.getClassName(menuItems.get(i).getActionType()), page.getClass().getName());
        }
    }
}
