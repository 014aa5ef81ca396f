/*
 * Backs a tabbed pager with one page per menu item. Each page is a new fragment of the class that
 * Action gives for the item's action type, and the item's label is the tab title. As a
 * FragmentStatePagerAdapter, it lets pages that move far enough away be destroyed with their state
 * saved, and getItem runs again to re-create them.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvotor.activities.TabbedActivity;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;

import java.util.List;

/**
 * One page per menu item, showing the screen of the item's action type.
 */
public class ZMenuItemPagerAdapter extends FragmentStatePagerAdapter {

    private TabbedActivity mActivity;
    private List<ZMenuItem> mMenuItems;

    public ZMenuItemPagerAdapter(TabbedActivity activity, List<ZMenuItem> menuItems) {
        super(activity.getSupportFragmentManager());

        mActivity = activity;
        // Kept by reference; a change to the list needs notifyDataSetChanged before the pager sees
        // it.
        mMenuItems = menuItems;
    }

    /**
     * The fragment of a menu item's action type, with the item's level, path and parameters as arguments.
     */
    public static Fragment getFragment(Context context, ZMenuItem menuItem) {
        Bundle args = new Bundle();
        args.putString("MENU_ITEM_PARAMETERS", menuItem.getParametersJson());
        args.putInt("MENU_ITEM_LEVEL", menuItem.getLevel());
        args.putString("MENU_ITEM_PATH", menuItem.getPath());

        // Fragment.instantiate creates the class by reflection through its no-argument
        // constructor, so each class named by Action.getClassName needs one. The arguments are
        // attached before the fragment is returned.
        return Fragment.instantiate(context, Action.getClassName(menuItem.getActionType()), args);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment every time the pager asks for one, with no caching here.
        return getFragment(mActivity, mMenuItems.get(position));
    }

    @Override
    public int getCount() {
        return mMenuItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mMenuItems.get(position).getLabel();
    }
}
