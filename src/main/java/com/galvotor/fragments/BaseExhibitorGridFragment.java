/*
 * Base of exhibitor grids. The fragment_base_exhibitor_grid layout holds the grid, which gets an
 * ExhibitorGridAdapter. Rows come from the subclass's base URI with ExhibitorOptions applied and
 * the list projection. Filter and search items are added, and a tapped cell opens the exhibitor
 * with 0 as the second argument.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galvotor.R;
import com.galvotor.adapters.ExhibitorGridAdapter;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.Options;

public abstract class BaseExhibitorGridFragment extends BaseGridFragment {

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
    public void setupGridView(View v) {
        // Runs from BaseGridFragment.onCreateView after inflation; the cast requires the gridview
        // id to be a GridView. setGridView also makes this fragment the click listener.
        setGridView((GridView) v.findViewById(R.id.gridview));
    }

    @Override
    public void onItemClick(AdapterView<?> gridView, View v, int position, long id) {
        getRouter().showExhibitor(id, 0);
    }

    @Override
    public void setupAdapter() {
        // The adapter starts without a cursor; onLoadFinished swaps the loaded one in.
        ExhibitorGridAdapter adapter = new ExhibitorGridAdapter(getActivity(), null, 0);

        setAdapter(adapter);
        // BaseListFragment.setAdapter only attaches the adapter to a view found as
        // android.R.id.list, so the grid is given the adapter here.
        getGridView().setAdapter(adapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, ExhibitorQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new ExhibitorOptions(getConfig());
    }

    @Override
    public boolean areFiltersActive() {
        // Any tag in the three lists makes filters active. For example, 0 tags, 1 describes tag
        // and 0 desires tags give 1 > 0.
        return getOptions().getTags().size() + getOptions().getDescribesTags().size()
                + getOptions().getDesiresTags().size() > 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_exhibitor_grid;
    }
}
