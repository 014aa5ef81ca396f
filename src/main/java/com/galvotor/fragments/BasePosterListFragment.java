/*
 * Lists posters through a CursorLoader and opens a poster's screen when its row is tapped.
 * PosterOptions from initOptions holds the sort index. That index sets both the adapter's header
 * mode and canShowSectionHeaders. onCreateLoader queries the URI from buildUri and records that
 * same string through setPrevUri. areFiltersActive counts tags, a group id and an institution
 * name.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.galvotor.adapters.PosterListAdapter;
import com.galvotor.db.models.Poster;
import com.galvotor.db.querybuilders.PosterQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.PosterOptions;

public abstract class BasePosterListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options-menu callbacks, without which the filter and search items
        // set up below would not be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);
        setupSearchMenuItem(menu);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new PosterFilterFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getRouter().showPoster(id);
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with no cursor; rows arrive once the loader delivers one. The header
        // flag comes from the same sort index passed alongside it, so the two arguments agree.
        PosterListAdapter adapter = new PosterListAdapter(getActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders());

        setAdapter(adapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        // Records exactly the URI string the loader below is created with.
        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, PosterQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new PosterOptions(getConfig());
    }

    public PosterOptions getPosterOptions() {
        // The cast holds because initOptions here returns PosterOptions; a subclass returning
        // another Options type would make it throw.
        return (PosterOptions) getOptions();
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers are off for sort index 4 and for an index equal to the size of
        // Poster.SORT_OPTIONS, one past its last position; e.g. with five options, index 5 also
        // turns them off.
        return getOptions().getSortIndex() != 4 &&
                getOptions().getSortIndex() != Poster.SORT_OPTIONS.size();
    }

    @Override
    public boolean areFiltersActive() {
        // Counts every selected tag plus one for a group id other than -1 and one for a non-empty
        // institution name; e.g. no tags, group 12 and an empty name give 1, so filters count as
        // active.
        int activeFilters = 0;

        activeFilters += getOptions().getTags().size();
        if (getPosterOptions().getGroupId() != -1) activeFilters++;
        if (!TextUtils.isEmpty(getPosterOptions().getInstitutionName())) activeFilters++;

        return activeFilters > 0;
    }
}
