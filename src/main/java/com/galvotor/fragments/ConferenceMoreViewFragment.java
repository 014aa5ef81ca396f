/*
 * Shows the menu items one level below a given menu item in a RecyclerView. The arguments
 * MENU_ITEM_LEVEL and MENU_ITEM_PATH name the parent item. onCreateLoader queries menu_items at
 * the next level under that path, ordered by path. The resulting cursor is swapped into
 * ZMenuItemListAdapter. onCreateView creates the RecyclerView, and onActivityCreated, which the
 * Fragment lifecycle calls afterwards, sets its layout manager and adapter.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.adapters.ZMenuItemListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.ui.DividerItemDecoration;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class ConferenceMoreViewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private ZMenuItemListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adapter starts without a cursor until the loader delivers one.
        mAdapter = new ZMenuItemListAdapter(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // initLoader reuses an existing loader with this id, so after recreation the previous
        // result is delivered again instead of a new query starting.
        getLoaderManager().initLoader(R.id.loader_conference_more_view_fragment, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_more_view, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.conference_more_view_rv);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();

        // Children sit one level deeper than their parent; e.g. level 1 queries level 2. A missing
        // level reads as 0 from the Bundle, so level 1 is queried.
        params.put("level", getArguments().getInt("MENU_ITEM_LEVEL") + 1);
        params.put("base_path", getArguments().getString("MENU_ITEM_PATH"));
        params.put("order", "menu_items.path ASC");

        // The table URI goes through getConfig().buildUri before the query parameters are
        // appended.
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("menu_items")), params);

        return new CursorLoader(getContext(), uri, ZMenuItem.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor when the loader resets, so it stops reading data the loader
        // is releasing.
        mAdapter.swapCursor(null);
    }
}
