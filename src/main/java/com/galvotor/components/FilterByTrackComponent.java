/*
 * Lets the user pick one track from a spinner as an event filter. The chosen id lives in mTrackId.
 * It starts from the saved bundle or the event options, follows spinner selections, and reaches
 * the options only through save. Tracks arrive asynchronously through a cursor loader started at
 * the end of the constructor. Each load rebuilds the list with an "all tracks" entry first and
 * reselects the stored id.
 */
package com.galvotor.components;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.adapters.TrackSpinnerAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Track;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.EventOptions;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterByTrackComponent extends FilterComponent
    implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key under which saveState stores mTrackId and restoreState reads it back.
     */
    private static final String TRACK_ID = "track_id";

    private static final int TRACK_LOADER = 1;

    private List<Track> mTracks = new ArrayList<>();
    private TrackSpinnerAdapter mTrackSpinnerAdapter;
    private Spinner mTrackSpinner;
    /**
     * -2 marks "not yet known", which makes restoreState fall back to the event options; clear
     * writes -1 to the options instead.
     */
    private long mTrackId = -2;

    public FilterByTrackComponent(FilterFragment parentFragment, View rootView, Bundle savedInstanceState) {
        super(parentFragment, rootView, savedInstanceState);

        // Runs after super so getEventOptions can reach the parent fragment, and before the loader
        // starts so onLoadFinished has an id to select.
        restoreState(savedInstanceState);

        ViewGroup parentLayout = (ViewGroup) rootView.findViewById(R.id.parent_layout);
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        inflater.inflate(R.layout.component_filter_by_track, parentLayout, true);

        mTrackSpinner = (Spinner) rootView.findViewById(R.id.track_spinner);

        mTrackSpinnerAdapter = new TrackSpinnerAdapter(getBaseActivity(), R.layout.list_item_track1, mTracks);
        mTrackSpinnerAdapter.setDropDownViewResource(R.layout.list_item_track1);
        mTrackSpinner.setAdapter(mTrackSpinnerAdapter);
        mTrackSpinner.setOnItemSelectedListener(this);

        // Puts the "all tracks" entry in mTracks; the adapter itself is filled through clear and
        // add only when the loader delivers.
        resetTracks();

        getParentFragment().getLoaderManager().initLoader(TRACK_LOADER, null, this);
    }

    /**
     * Replaces mTracks with a fresh list holding only the "all tracks" entry, so loaded tracks
     * always follow it and it stays at position 0.
     */
    public void resetTracks() {
        mTracks = new ArrayList<>();
        mTracks.add(Track.getAllTracksItem(getConfig().t(R.string.track_all)));
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mTrackId = savedInstanceState.getLong(TRACK_ID, -2);
        }
        if (mTrackId == -2) {
            mTrackId = getEventOptions().getTrackId();
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putLong(TRACK_ID, mTrackId);
    }

    /**
     * Linear search for mTrackId. When no entry matches, pos ends equal to the size and position
     * 0, the "all tracks" entry, is used. With entries [all, id 5, id 9], id 9 gives 2 and id 7
     * gives 0.
     */
    public int getTrackPosition() {
        int pos;
        for (pos = 0; pos < mTracks.size() && mTracks.get(pos).getId() != mTrackId; pos++) ;
        return pos < mTracks.size() ? pos : 0;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        // Queries the tracks table through the content provider, ordered by the first sort option,
        // with no selection so every track row comes back.
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("tracks"));
        uri = UriUtils.appendParameter(uri, "order", Track.SORT_OPTIONS.get(0));
        return new CursorLoader(getBaseActivity(), uri, Track.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Starting again from resetTracks keeps a repeated load from appending duplicates after
        // the previous results.
        resetTracks();
        List<Track> tracks = Track.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
        mTracks.addAll(tracks);

        // The adapter is refilled from mTracks rather than bound to it, so it is cleared first or
        // the old rows would remain.
        mTrackSpinnerAdapter.clear();
        for (Track track : mTracks) {
            mTrackSpinnerAdapter.add(track);
        }
        mTrackSpinnerAdapter.notifyDataSetChanged();

        // Selection is set only after the data is in place; before that, getTrackPosition could
        // only find position 0.
        mTrackSpinner.setSelection(getTrackPosition());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Drops the loaded rows, leaving only the "all tracks" entry in the spinner.
        resetTracks();
        mTrackSpinnerAdapter.clear();
        for (Track track : mTracks) {
            mTrackSpinnerAdapter.add(track);
        }
        mTrackSpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Takes the id from the Track item itself, not from the row id passed in.
        mTrackId = ((Track) parent.getItemAtPosition(pos)).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public EventOptions getEventOptions() {
        return (EventOptions) getOptions();
    }

    @Override
    public void save() {
        // Only point where a spinner choice reaches the event options.
        getEventOptions().setTrackId(mTrackId);
    }

    @Override
    public void clear() {
        // Clears the filter in the options only; mTrackId and the spinner keep their current
        // choice.
        getEventOptions().setTrackId(-1L);
    }
}
