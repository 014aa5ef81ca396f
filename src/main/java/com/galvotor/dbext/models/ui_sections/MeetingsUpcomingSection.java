/*
 * Shows a capped list of events for a signed-in user as one section item. For anonymous users,
 * loadData sets no items and skips the query. Otherwise it restarts the loader, whose URI asks the
 * events table for at most getCount() rows. onLoadFinished converts every row to an Event and
 * wraps the whole list in a single item, or sets an empty list when the cursor is null or has no
 * rows.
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
import com.galvotor.dbext.models.ui_section_items.MeetingsUpcomingSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingsUpcomingSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public String getIconString() {
        // The section icon is the one registered for the EVENTS_VIEW action.
        return Action.getIconString("EVENTS_VIEW");
    }

    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
            // Returning before restartLoader means no loader is created for anonymous users, so
            // onLoadFinished never runs for them.
            return;
        }

        loaderManager.restartLoader(R.id.section_item_meetings_upcoming, null, this);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The row cap is the section's count, and the order is the first entry of
        // Event.SORT_OPTIONS.
        params.put("limit", getCount());
        params.put("order", Event.SORT_OPTIONS.get(0));
        params.put("query_type", 9);
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("events"));
        uri = UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, EventQueryBuilder.SESSIONS_PROJECTION, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // All rows are converted at once, so the item holds every event the cursor returned, up to
        // the limit.
        List<Event> meetings = Event.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
        MeetingsUpcomingSectionItem item = new MeetingsUpcomingSectionItem(this, meetings);

        List<UiSectionItem> data = new ArrayList<UiSectionItem>();
        data.add(item);
        setItems(data);
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
