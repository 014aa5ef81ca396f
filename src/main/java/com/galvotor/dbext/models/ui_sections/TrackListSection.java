/*
 * Loads up to getCount() tracks through a CursorLoader on the conference content provider and
 * wraps them in one TrackListSectionItem. loadData restarts the loader, so each call reruns the
 * query. The loader callbacks then fill or clear the section items.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Track;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.TrackListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_track_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        // Limit and order travel as URI query parameters. The order is the first entry of
        // Track.SORT_OPTIONS.
        params.put("limit", getCount());
        params.put("order", Track.SORT_OPTIONS.get(0));

        Uri uri = ConferenceProvider.tableUri("tracks");
        // The config rewrites the table URI before the query parameters are appended.
        uri = getConfig().buildUri(uri);
        uri = UriUtils.appendParameters(uri, params);

        // Projection, selection, selection args and sort are all null. Filtering and ordering rely
        // only on the URI parameters.
        CursorLoader loader = new CursorLoader(getConfig().getContext(), uri, null,
                null, null, null);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor yields no items, rather than an item holding an empty track list.
        if ((data == null) || (data.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            AndroidDbRowSet rowSet = new AndroidDbRowSet(data);
            List<Track> tracks = Track.createAllFromRowSet(rowSet, false);
            TrackListSectionItem sectionItem = new TrackListSectionItem(this, tracks);
            List<UiSectionItem> items = new ArrayList<>();
            items.add(sectionItem);
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The section is emptied whenever the loader is reset.
        setItems(Collections.<UiSectionItem>emptyList());
    }

    @Override
    public String getIconString() {
        // The icon is looked up by the action key for viewing event tracks.
        return Action.getIconString("EVENT_TRACKS_VIEW");
    }
}
