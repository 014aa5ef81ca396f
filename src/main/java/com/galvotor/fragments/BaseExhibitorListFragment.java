/*
 * Base of exhibitor lists, loaded into a ListView through an ExhibitorListAdapter that can group
 * rows under section headers. Options, filter and search menus and the tap target match the grid
 * variant. Subclasses can change the loaded columns through getProjection.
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

import com.galvotor.adapters.ExhibitorListAdapter;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.Options;

public abstract class BaseExhibitorListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);
        setupSearchMenuItem(menu);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new ExhibitorFilterFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getRouter().showExhibitor(id, 0);
    }

    @Override
    public void setupAdapter() {
        // The sort index and header flag are captured here, so they change only when restartLoader
        // rebuilds the adapter.
        ExhibitorListAdapter adapter = new ExhibitorListAdapter(getActivity(), null, 0,
                getOptions().getSortIndex(), canShowSectionHeaders());

        setAdapter(adapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        // The projection is a hook, so subclasses can load other columns without rewriting the
        // loader.
        return new CursorLoader(getActivity(), uri, getProjection(), null, null, null);
    }

    public String[] getProjection() {
        return ExhibitorQueryBuilder.LIST_PROJECTION;
    }

    @Override
    public Options initOptions() {
        return new ExhibitorOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers appear only for sort index 0; every other sort shows a flat list.
        return getOptions().getSortIndex() == 0;
    }

    @Override
    public boolean areFiltersActive() {
        // Any tag in any of the three lists counts, the same test the exhibitor grid uses.
        return getOptions().getTags().size() + getOptions().getDescribesTags().size()
                + getOptions().getDesiresTags().size() > 0;
    }
}
