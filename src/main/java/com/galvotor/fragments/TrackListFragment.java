/*
 * Lists conference tracks from the tracks table and opens a track's events when one is tapped. It
 * plugs into BaseListFragment by supplying the adapter, base URI, loader, options and flags. The
 * loader uses buildUri, and the resulting string is recorded through setPrevUri before the query
 * starts. Search is the only menu item it sets up, and section headers and refresh are turned off.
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

import com.galvotor.adapters.TrackListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Track;
import com.galvotor.options.Options;
import com.galvotor.options.TrackOptions;

public class TrackListFragment extends BaseListFragment {
    private static final String TAG = "TrackListFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupSearchMenuItem(menu);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list row id is passed as the track id, so the adapter's cursor id column must hold
        // track ids.
        getRouter().showTrackEvents(id);
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with no cursor and flags of 0.
        setAdapter(new TrackListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("tracks");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();
        String prevUri = uri.toString();

        // The URI string is recorded before the loader is returned, so it matches the query that
        // is about to run.
        setPrevUri(prevUri);

        return new CursorLoader(getActivity(), uri, Track.PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new TrackOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/event/tracks";
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

}
