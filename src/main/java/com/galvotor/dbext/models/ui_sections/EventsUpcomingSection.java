/*
 * Loads up to getCount() events in the first event sort order and shows them as one item. The
 * show_child_sessions section parameter decides which query type onCreateLoader sends to the
 * events table. onLoadFinished converts every returned row into an Event and wraps the list in one
 * EventsUpcomingSectionItem, or sets no items when nothing came back.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Event;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.EventsUpcomingSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsUpcomingSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        // There is no anonymous-user check, so every user triggers the query.
        loaderManager.restartLoader(R.id.section_item_events_upcoming, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> queryParams = new HashMap<>();
        // getCount() caps the rows, and the first event sort option orders them.
        queryParams.put("limit", getCount());
        queryParams.put("order", Event.SORT_OPTIONS.get(0));
        // Query type 3 is sent when child sessions should be shown and 4 otherwise; the provider
        // decides what rows each type returns.
        if (shouldShowChildSessions()) {
            queryParams.put("query_type", 3);
        } else {
            queryParams.put("query_type", 4);
        }
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("events")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, EventQueryBuilder.SESSIONS_PROJECTION, null,
                null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<UiSectionItem> items;
        if ((cursor == null) || (cursor.getCount() == 0)) {
            // With no rows, the section ends with zero items rather than one empty item.
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Every row becomes an Event, and all of them go into the single item.
            List<Event> events = Event.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
            EventsUpcomingSectionItem item = new EventsUpcomingSectionItem(this, events);
            items = new ArrayList<>();
            items.add(item);
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * A missing or empty show_child_sessions value means false. Any other value goes through
     * Boolean.parseBoolean, so only "true" in any letter case gives true, while values such as
     * "yes" or "1" give false.
     */
    public boolean shouldShowChildSessions() {
        String showChildSessions = getParameter("show_child_sessions");
        if (StringUtils.isEmpty(showChildSessions)) {
            return false;
        } else {
            return Boolean.parseBoolean(showChildSessions);
        }
    }

    @Override
    public String getIconString() {
        return Action.getIconString("EVENTS_VIEW");
    }
}
