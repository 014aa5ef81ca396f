/*
 * Fills a section with one item listing discover-flagged sponsor exhibitors for the signed-in
 * user. loadData either clears the items at once for anonymous users or restarts a loader. The
 * loader's onCreateLoader builds an exhibitors-table content URI from query parameters, and
 * onLoadFinished turns the returned cursor into Exhibitor objects wrapped in a single
 * DiscoverSponsorListSectionItem. The section therefore ends with either zero items or exactly
 * one.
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
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.DiscoverSponsorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverSponsorListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        // Anonymous users get an empty section without any query being made, so onCreateLoader is
        // never reached for them.
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // restartLoader drops any earlier loader under this id, so each call runs a fresh
            // query instead of handing back a cached cursor.
            loaderManager.restartLoader(R.id.section_item_discover_sponsor_list, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The tag ids are read straight from the database helper for the configured user id and
        // passed on as the current_user_tag_ids parameter.
        String currentUserTagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("discover", Boolean.TRUE);
        queryParams.put("sponsor", Boolean.TRUE);
        queryParams.put("current_user_tag_ids", currentUserTagIds);
        queryParams.put("full_query", Boolean.TRUE);
        // getCount() caps how many rows come back, and the first entry of the sponsor sort options
        // fixes their order.
        queryParams.put("limit", getCount());
        queryParams.put("order", Exhibitor.SPONSOR_SORT_OPTIONS.get(0));
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("exhibitors")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, ExhibitorQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<UiSectionItem> items;
        // A null or empty cursor yields no items at all, rather than one item holding an empty
        // sponsor list.
        if ((cursor == null) || (cursor.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            List<Exhibitor> sponsors = Exhibitor.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
            // All sponsors go into a single item, which also keeps a reference to this section.
            DiscoverSponsorListSectionItem item = new DiscoverSponsorListSectionItem(this, sponsors);
            items = new ArrayList<>();
            items.add(item);
            setItems(items);
        }
    }

    /**
     * The section keeps no reference to the cursor itself, so there is nothing to release when the
     * loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public String getIconString() {
        return Action.getIconString("DISCOVER_SPONSORS_VIEW");
    }
}
