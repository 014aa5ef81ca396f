/*
 * Lists attendees through a CursorLoader using the attendee projection and opens a user's screen
 * when a row is tapped. UserOptions from initOptions holds the sort index. That index decides
 * section headers. The URI from buildUri is both recorded through setPrevUri and queried.
 * getProjection is a hook subclasses can override to change the columns.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.galvotor.adapters.UserListAdapter;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.UserOptions;

public abstract class BaseUserListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into options-menu callbacks so the filter and search items can appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);
        setupSearchMenuItem(menu);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new UserFilterFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getRouter().showUser(id);
    }

    @Override
    public void setupAdapter() {
        // Starts with no cursor; the header flag is derived from the same sort index passed with
        // it.
        UserListAdapter adapter = new UserListAdapter(getActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders());

        setAdapter(adapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        // Columns come from getProjection rather than a fixed array, so subclasses can swap them.
        return new CursorLoader(getActivity(), uri, getProjection(), null, null, null);
    }

    public String[] getProjection() {
        return UserQueryBuilder.ATTENDEE_LIST_PROJECTION;
    }

    @Override
    public Options initOptions() {
        return new UserOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers are off for sort index 3 and for an index equal to the size of
        // User.SORT_OPTIONS, one past its last position; any other index shows them.
        return getOptions().getSortIndex() != 3 &&
                getOptions().getSortIndex() != User.SORT_OPTIONS.size();
    }

    @Override
    public boolean areFiltersActive() {
        // Only selected tags count as active filters.
        return getOptions().getTags().size() > 0;
    }
}
