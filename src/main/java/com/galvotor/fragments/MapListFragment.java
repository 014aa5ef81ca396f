/*
 * Lists maps from the maps table with the ZMap projection, ordered by MapOptions. The sort index
 * in use when the adapter is built also decides section headers, which appear only for sort index
 * 0. A row click hands the router the ZMap stored on the row view, and a refresh syncs maps.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.adapters.MapListAdapter;
import com.galvotor.asynctasks.SyncMapsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.ZMap;
import com.galvotor.options.MapOptions;
import com.galvotor.options.Options;

public class MapListFragment extends BaseListFragment {

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMapsTask(getConfig()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The ZMap must be held in the row view's plain tag, not a keyed tag.
        getRouter().showMap((ZMap) v.getTag());
    }

    @Override
    public void setupAdapter() {
        setAdapter(new MapListAdapter(getActivity(), null, 0, getOptions().getSortIndex(), canShowSectionHeaders()));
    }

    @Override
    public Uri getBaseUri() {
        // No query parameters are added; the table uri is used as it is.
        return ConferenceProvider.tableUri("maps");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, ZMap.PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new MapOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        return getOptions().getSortIndex() == 0;
    }

    @Override
    public String getScreenName() {
        return "/map";
    }
}
