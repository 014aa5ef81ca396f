/*
 * Lists sponsors as one list item, with no anonymous-user check. loadData restarts the loader, and
 * onCreateLoader queries the exhibitors table with the full_query and sponsor flags, the first
 * sponsor sort option and a getCount() limit, using the plain list projection with no
 * recommendation weight. onLoadFinished maps the rows to Exhibitor objects inside one
 * SponsorListSectionItem. Both an empty result and a loader reset leave the section with no items.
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
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.SponsorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SponsorListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public SponsorListSection() {
    }

    @Override
    public String getIconString() {
        // The icon is looked up under the sponsors action key.
        return Action.getIconString("SPONSORS_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // Every user, anonymous or not, triggers the query, and restartLoader discards any earlier
        // load under this id.
        loaderManager.restartLoader(R.id.section_item_sponsor_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("full_query", true);
        params.put("sponsor", true);
        // order gets the first entry of Exhibitor.SPONSOR_SORT_OPTIONS, so the value is an option
        // rather than an index.
        params.put("order", Exhibitor.SPONSOR_SORT_OPTIONS.get(0));
        params.put("limit", getCount());

        final Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("exhibitors")),
                params);

        return new CursorLoader(getConfig().getContext(),
            uri,
            ExhibitorQueryBuilder.LIST_PROJECTION,
            null,
            null,
            null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Rows become Exhibitor objects in a single item. No rows, or a null cursor, mean no
        // items.
        if ((cursor != null) && (cursor.getCount() != 0)) {
            final AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
            final List<Exhibitor> exhibitors = Exhibitor.createAllFromRowSet(rowSet, false);

            final SponsorListSectionItem item = new SponsorListSectionItem(this, exhibitors);
            final List<UiSectionItem> items = new ArrayList<UiSectionItem>();

            items.add(item);

            setItems(items);
        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing on reset removes items built from the released cursor.
        setItems(Collections.<UiSectionItem>emptyList());
    }
}
