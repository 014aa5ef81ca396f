/*
 * Builds a flat drawer list from the database's drawer menu items, adds one menu entry per list
 * position, and swaps the selected item's fragment into content_frame. Menu item ids are list
 * indexes, so the same list in the same order must back both the menu and the selection; the
 * cached mDrawerItems keeps it fixed for the life of one instance.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.adapters.ZMenuItemListAdapter;
import com.galvotor.adapters.ZMenuItemPagerAdapter;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.helpers.DrawerItem;
import com.galvotor.viewhelpers.DrawerManager;
import com.galvotor.viewhelpers.NavigationHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer home: the drawer lists the drawer menu's items (children under their parent's label), the
 * selected item's screen fills the page.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built lazily on the first call to getDrawerItems and reused after that.
     */
    private List<DrawerItem> mDrawerItems;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        DrawerManager.getInstance(this).setupDrawers();
        new NavigationHeader(this).setup();

        Menu menu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
        // Id, order and index are all equal. Example: a parent A with children B and C, followed
        // by a childless D, gives items 0 B, 1 C and 2 D, and onNavigationItemSelected passes that
        // id straight back as the index.
        for (int i = 0; i < getDrawerItems().size(); i++) {
            menu.add(0, i, i, getDrawerItems().get(i).getLabel());
        }

        // Runs only on first creation and only when the list has items; after recreation the
        // restored fragment stays in place.
        if (savedInstanceState == null && !getDrawerItems().isEmpty()) {
            selectDrawerItem(0);
        }
    }

    public List<DrawerItem> getDrawerItems() {
        if (mDrawerItems == null) {
            mDrawerItems = new ArrayList<>();

            for (ZMenuItem parent : ZMenuItem.getMenuItemsForDrawer(getConfig().getDbHelper())) {
                List<ZMenuItem> children = parent.children(getConfig().getAppConfig());

                // A parent with children is replaced by them and appears only as their label; a
                // parent with null or empty children becomes an entry itself.
                if (children == null || children.isEmpty()) {
                    mDrawerItems.add(new DrawerItem(parent.getLabel(), null, parent));
                } else {
                    for (ZMenuItem child : children) {
                        mDrawerItems.add(new DrawerItem(child.getLabel(), parent.getLabel(), child));
                    }
                }
            }
        }

        return mDrawerItems;
    }

    public void selectDrawerItem(int index) {
        ZMenuItem menuItem = getDrawerItems().get(index).getMenuItem();

        // Only fragment actions the user may open go into the page. A non-fragment action, or an
        // anonymous user picking an item that needs authentication, goes to
        // ZMenuItemListAdapter.open instead.
        if (Action.isFragment(menuItem.getActionType())
                && !(menuItem.authenticationRequired() && getConfig().isAnonymousUser())) {
            setDefaultTitle(menuItem.getLabel());
            setFragmentArgs(new Bundle());

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, ZMenuItemPagerAdapter.getFragment(this, menuItem))
                    .commit();
        } else {
            ZMenuItemListAdapter.open(this, menuItem);
        }

        DrawerManager.getInstance(this).getDrawerLayout().closeDrawers();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        selectDrawerItem(item.getItemId());
        return true;
    }

    @Override
    public void onBackPressed() {
        // The drawer manager gets the back press first; default handling runs only when it returns
        // false.
        if (!DrawerManager.getInstance(this).handleBackButton()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isHome() {
        return true;
    }
}
