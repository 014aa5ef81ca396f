/*
 * Shows sponsors in a grid whose section headers stay pinned while scrolling. The loader's rows go
 * into a CursorAdapter, which is wrapped by the SimpleSectionedGridAdapter the grid actually
 * displays. onLoadFinished swaps in the cursor and applies the sections computed by
 * SponsorCursorLoader, but only when the sort index is 0. setupAdapter binds the wrapper to
 * getGridView(), so it relies on the grid already stored by setupGridView. Taps read the Exhibitor
 * tagged on the item view to open the exhibitor screen.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.galvotor.R;
import com.galvotor.adapters.ExhibitorGridAdapter;
import com.galvotor.astickyheader.PinnedSectionGridView;
import com.galvotor.astickyheader.SimpleSectionedGridAdapter;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.loaders.SponsorCursorLoader;
import com.galvotor.options.Options;
import com.galvotor.options.SponsorOptions;

public abstract class BaseSponsorGridFragment extends BaseGridFragment {

    /**
     * Adapter actually set on the grid; it holds the current section list and wraps mAdapter.
     */
    private SimpleSectionedGridAdapter mSimpleSectionedGridAdapter;
    /**
     * Inner cursor adapter; cursor swaps go here rather than to the wrapper.
     */
    private CursorAdapter mAdapter;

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
        return new SponsorFilterFragment();
    }

    @Override
    public void setupGridView(View v) {
        PinnedSectionGridView gridView = (PinnedSectionGridView) v.findViewById(R.id.gridview);
        gridView.setShadowVisible(false);

        setGridView(gridView);
    }

    @Override
    public void onItemClick(AdapterView<?> gridView, View v, int position, long id) {
        // Relies on each item view having an R.id.expander child tagged with its Exhibitor; the id
        // passed on is the row id from the cursor.
        Exhibitor exhibitor = (Exhibitor) v.findViewById(R.id.expander).getTag(R.id.tag_exhibitor);

        getRouter().showExhibitor(id, exhibitor.getSponsor());
    }

    @Override
    public void setupAdapter() {
        mAdapter = new ExhibitorGridAdapter(getActivity(), null, 0);

        mSimpleSectionedGridAdapter =
                new SimpleSectionedGridAdapter(getActivity(), mAdapter, R.layout.sponsor_grid_item_header,
                        R.id.sponsor_grid_item_header, R.id.sponsor_header);

        mSimpleSectionedGridAdapter.setGridView(getGridView());
        // An empty section array gives the wrapper a defined state before the first load finishes.
        mSimpleSectionedGridAdapter.setSections(new SimpleSectionedGridAdapter.Section[0]);
        getGridView().setAdapter(mSimpleSectionedGridAdapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // buildUri is called here and again below, so both calls must yield the same URI for the
        // recorded string to match the query.
        setPrevUri(buildUri().toString());

        // Must be a SponsorCursorLoader, because onLoadFinished casts the loader to read its
        // computed sections.
        return new SponsorCursorLoader(getActivity(), buildUri(), ExhibitorQueryBuilder.LIST_PROJECTION,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);

        // Sections apply only for sort index 0; any other sort clears them, so headers from an
        // earlier load do not remain over reordered rows.
        if (getOptions().getSortIndex() == 0) {
            SponsorCursorLoader sponsorLoader = (SponsorCursorLoader) loader;

            mSimpleSectionedGridAdapter.setSections(sponsorLoader.getSections().toArray(
                    new SimpleSectionedGridAdapter.Section[0]));
        } else {
            mSimpleSectionedGridAdapter.setSections(new SimpleSectionedGridAdapter.Section[0]);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops both the cursor and the sections so the wrapper keeps no headers for rows that are
        // gone.
        mAdapter.swapCursor(null);
        mSimpleSectionedGridAdapter.setSections(new SimpleSectionedGridAdapter.Section[0]);
    }

    @Override
    public Options initOptions() {
        return new SponsorOptions(getConfig());
    }

    @Override
    public boolean areFiltersActive() {
        // Only selected tags count as active filters here.
        return getOptions().getTags().size() > 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_sponsor_grid;
    }
}
