/*
 * Shows the current user's schedule of events as one list item. Anonymous users get an empty
 * section without a loader. For others, onCreateLoader queries the events table with query_type 5,
 * the first event sort option and a getCount() limit. onLoadFinished maps the rows to Event
 * objects in a single ScheduleListSectionItem. When the loader resets, the items are cleared
 * rather than kept.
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
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.ScheduleListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public ScheduleListSection() {
    }

    @Override
    public String getIconString() {
        // The icon key is the same as the events action's.
        return Action.getIconString("EVENTS_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            // The empty list is set at once, so no load callbacks follow for anonymous users.
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            loaderManager.restartLoader(R.id.section_item_schedule_list, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("limit", getCount());
        // The order value is the first entry of Event.SORT_OPTIONS, and limit caps the rows at
        // getCount().
        params.put("order", Event.SORT_OPTIONS.get(0));
        params.put("query_type", 5);

        final Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("events")),
                params);

        return new CursorLoader(getConfig().getContext(),
                uri,
                EventQueryBuilder.SESSIONS_PROJECTION,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty or null cursor publishes an empty list. Otherwise all events go into one item.
        if ((cursor != null) && (cursor.getCount() != 0)) {
            final AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
            final List<Event> events =
                Event.createAllFromRowSet(rowSet, false);

            final ScheduleListSectionItem item = new ScheduleListSectionItem(this, events);
            final List<UiSectionItem> items = new ArrayList<UiSectionItem>();

            items.add(item);

            setItems(items);
        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing on reset drops the item list built from the old cursor.
        setItems(Collections.<UiSectionItem>emptyList());
    }
}
