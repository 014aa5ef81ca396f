/*
 * Shows the events linked to one poster as a single list item. loadData restarts a cursor loader,
 * and onCreateLoader builds an events-table URI whose query parameters carry the poster id from
 * the section arguments and the section count as a limit. onLoadFinished turns the returned rows
 * into Event objects and wraps them in one PosterEventListSectionItem. A null or empty cursor
 * publishes an empty item list instead.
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
import com.galvotor.dbext.models.ui_section_items.PosterEventListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterEventListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public PosterEventListSection() {
    }

    /**
     * Bundle.getLong returns 0 when "z_id" is absent, so a section built without that argument
     * queries poster 0.
     */
    public long getPosterId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader drops any earlier loader under this id and calls onCreateLoader again, so
        // a repeat call picks up the current count and poster id.
        loaderManager.restartLoader(R.id.section_item_poster_event_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("query_type", 1);
        // order takes the first entry of Event.SORT_OPTIONS, and limit caps the rows at
        // getCount().
        params.put("order", Event.SORT_OPTIONS.get(0));
        params.put("limit", getCount());
        params.put("poster_id", getPosterId());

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
        // All rows go into one item holding the whole list, so the section ends up with exactly
        // one item or none.
        if ((cursor != null) && (cursor.getCount() != 0)) {
            final AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
            final List<Event> events =
                    Event.createAllFromRowSet(rowSet, false);

            PosterEventListSectionItem item = new PosterEventListSectionItem(this, events);
            List<UiSectionItem> items = new ArrayList<UiSectionItem>();

            items.add(item);

            setItems(items);
        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }
}
