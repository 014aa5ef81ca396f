/*
 * Fills a section with one item listing discover-flagged attendees for the signed-in user. For
 * anonymous users loadData sets no items and runs no query. Otherwise it restarts a loader whose
 * onCreateLoader queries the users table with the current user's tag ids, a row limit and a sort
 * order. onLoadFinished then builds User objects from the cursor and wraps them all in one
 * DiscoverUserListSectionItem.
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
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.DiscoverUserListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverUserListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        // Anonymous users see an empty section, and no loader is started for them.
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // restartLoader replaces any running loader with this id, so every loadData call
            // re-queries.
            loaderManager.restartLoader(R.id.section_item_discover_user_list, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The tag ids come from a direct database read for the configured user id before the
        // loader is built.
        String currentUserTagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("discover", Boolean.TRUE);
        queryParams.put("current_user_tag_ids", currentUserTagIds);
        // Query type 2 and the second user sort option select and order the rows, and getCount()
        // limits how many are returned.
        queryParams.put("query_type", 2);
        queryParams.put("limit", getCount());
        queryParams.put("order", User.SORT_OPTIONS.get(1));
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("users")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, UserQueryBuilder.ATTENDEE_LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<UiSectionItem> items;
        // No rows, or no cursor, leaves the section without items instead of showing an empty list
        // item.
        if ((cursor == null) || (cursor.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            List<User> users = User.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
            // Every user row goes into a single item that also holds this section.
            DiscoverUserListSectionItem item = new DiscoverUserListSectionItem(this, users);
            items = new ArrayList<>();
            items.add(item);
            setItems(items);
        }
    }

    /**
     * Nothing here holds the cursor, so a reset needs no cleanup.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public String getIconString() {
        return Action.getIconString("DISCOVER_USERS_VIEW");
    }
}
