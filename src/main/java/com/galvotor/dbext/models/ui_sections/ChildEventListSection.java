/*
 * Lists the child events of one parent event as a single section item. The parent id comes from
 * the section arguments, a cursor loader queries the events table for rows with that parent, and
 * the finished cursor is turned into Event objects wrapped in one item.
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
import com.galvotor.dbext.models.ui_section_items.ChildEventListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildEventListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public long getEventId() {
        // Bundle.getLong returns 0 when z_id is absent, so the query then asks for children of id
        // 0.
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_child_event_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // These parameters are appended to the events table URI after the config has built it; the
        // limit is this section's count and the order is the first of the event sort options.
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("query_type", 1);
        queryParams.put("parent_id", getEventId());
        queryParams.put("limit", getCount());
        queryParams.put("order", Event.SORT_OPTIONS.get(0));

        Uri uri = ConferenceProvider.tableUri("events");
        uri = getConfig().buildUri(uri);
        uri = UriUtils.appendParameters(uri, queryParams);
        return new CursorLoader(getConfig().getContext(), uri, EventQueryBuilder.SESSIONS_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor clears the items and returns before any events are built.
        if ((data == null) || (data.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        List<Event> events = Event.createAllFromRowSet(new AndroidDbRowSet(data), false);
        ChildEventListSectionItem section = new ChildEventListSectionItem(this, getEventId(), events);

        List<UiSectionItem> items = new ArrayList<UiSectionItem>();
        items.add(section);
        setItems(items);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
