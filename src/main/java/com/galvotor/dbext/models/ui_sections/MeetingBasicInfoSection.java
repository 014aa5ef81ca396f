/*
 * Loads one meeting record and shows it as a single basic-info item. loadData restarts a loader
 * under a fixed id. onCreateLoader builds an events-table URI that carries the meeting id taken
 * from the section args. onLoadFinished turns the returned cursor into an Event wrapped in one
 * section item, or sets an empty item list when nothing matches.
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
import com.galvotor.db.models.Event;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.MeetingBasicInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class MeetingBasicInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Reads the id from the args under z_id; Bundle.getLong yields 0 when the key is absent, and
     * that 0 is then sent as the query's id.
     */
    public long getMeetingId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader replaces any existing loader with this id, so each call runs a new query
        // instead of reusing the previous result.
        loaderManager.restartLoader(R.id.section_item_meeting_basic_info, null, this);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("query_type", 6);
        params.put("id", getMeetingId());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("events"));
        uri          =  UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, EventQueryBuilder.SESSIONS_PROJECTION, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        Event meeting = Event.createFromRowSet(new AndroidDbRowSet(cursor), false);
        MeetingBasicInfoSectionItem item = new MeetingBasicInfoSectionItem(meeting);

        List<UiSectionItem> data = new ArrayList<UiSectionItem>();
        data.add(item);
        setItems(data);
    }

    /**
     * A reset leaves the last items in place; nothing is cleared here.
     */
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
    }
}
