/*
 * Shows one menu item's screen, with the item loaded once and cached on first use.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.adapters.ZMenuItemPagerAdapter;
import com.galvotor.db.models.ZMenuItem;

/**
 * Shows the screen of one menu item (extra menu_item_id), titled with its label.
 */
public class ZMenuItemActivity extends ZFragmentActivity {

    public static final String MENU_ITEM_ID = "menu_item_id";

    private ZMenuItem mMenuItem;

    /**
     * Lazy, because super.zOnCreate already calls newFragment(), which needs the item, before the
     * title line below runs. With no extra, the id looked up is -1.
     */
    public ZMenuItem getMenuItem() {
        if (mMenuItem == null) {
            mMenuItem = ZMenuItem.findById(getConfig().getDbHelper(), getIntent().getLongExtra(MENU_ITEM_ID, -1));
        }

        return mMenuItem;
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setDefaultTitle(getMenuItem().getLabel());
    }

    @Override
    public Fragment newFragment() {
        return ZMenuItemPagerAdapter.getFragment(this, getMenuItem());
    }
}
