/*
 * Shows recommended attendees as one carousel item for a signed-in user. Anonymous users get an
 * empty list at once and no loader is started. Otherwise onCreateLoader queries the users table
 * with the recommended flag, query_type 2, a getCount() limit and the seventh recommendation sort
 * option, reading the weighted attendee projection. onLoadFinished turns the rows into User
 * objects and hands them, with the current user's "desires" tag count, to one
 * RecommendedUserCarouselSectionItem.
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
import com.galvotor.dbext.models.ui_section_items.RecommendedUserCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserCarouselSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public RecommendedUserCarouselSection() {
    }

    @Override
    public String getIconString() {
        // The icon comes from the discover-users action key.
        return Action.getIconString("DISCOVER_USERS_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            // With no loader started, the anonymous path ends here with an empty section.
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            loaderManager.restartLoader(R.id.section_item_recommended_user_carousel, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());

        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("recommended", true);
        params.put("query_type", 2);
        params.put("limit", getCount());
        // get(6) is the seventh entry, so User.RECOMMENDATION_SORT_OPTIONS must hold at least
        // seven options or this throws IndexOutOfBoundsException.
        params.put("order", User.RECOMMENDATION_SORT_OPTIONS.get(6));

        final Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("users")),
                params);

        return new CursorLoader(getConfig().getContext(),
                uri,
                UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Null or zero rows clear the section. Otherwise every row becomes a User in a single
        // carousel item.
        if ((cursor != null) && (cursor.getCount() != 0)) {
            final AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
            final List<User> users = User.createAllFromRowSet(rowSet, false);

            // The count covers the config's user's tags with purpose "desires", not the listed
            // users.
            int desireCount = User.tagNamesWithPurpose(getConfig().getDbHelper(),
                    getConfig().getUserId(), "desires").size();
            final RecommendedUserCarouselSectionItem item = new RecommendedUserCarouselSectionItem(this,
                    users, desireCount);
            final List<UiSectionItem> items = new ArrayList<UiSectionItem>();

            items.add(item);

            setItems(items);
        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }
}
