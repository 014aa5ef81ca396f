/*
 * Base for post lists: the loader queries the subclass's uri with getProjection, PostListAdapter
 * renders the rows, and a refresh runs a post sync task. Subclasses can change the columns by
 * overriding getProjection, and can call setupFilterMenuItem from their menu setup to add a filter
 * toggle.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.adapters.PostListAdapter;
import com.galvotor.asynctasks.SyncPostsTask;
import com.galvotor.db.querybuilders.PostQueryBuilder;

/**
 * A list of posts (statuses, topics or notes, by the subclass's base uri); each row opens its post.
 */
public abstract class BasePostListFragment extends BaseListFragment {

    /**
     * An overridable column list, read again each time onCreateLoader builds a loader.
     */
    public String[] getProjection() {
        return PostQueryBuilder.POSTS_PROJECTION;
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncPostsTask(getConfig()));
    }

    @Override
    public void setupAdapter() {
        setAdapter(new PostListAdapter(getBaseActivity(), null, 0));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, getProjection(), null, null, null);
    }

    public void setupFilterMenuItem(Menu menu, int order) {
        // The item is added only when a filter fragment exists. It is checkable and is checked
        // while filters are active, so it shows the filter state each time the menu is built.
        if (getFilterFragment() != null) {
            MenuItem filterItem = menu.add(0, R.id.drawer_right, order, getConfig().t(R.string.actions_filter));
            filterItem.setCheckable(true).setChecked(areFiltersActive());
            MenuItemCompat.setShowAsAction(filterItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }
}
