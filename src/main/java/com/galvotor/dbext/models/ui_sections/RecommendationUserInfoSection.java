/*
 * Loads one user's recommendation data and publishes it as a single info item. The query is
 * described by getQuery, and onCreateLoader hands off to the base class's getCursorLoader.
 * onLoadFinished forwards the cursor to loadItems, which can also be called with a cursor
 * directly. The displayed user comes from the "z_id" argument, while the desire count is taken for
 * the config's user.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.RecommendationUserInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendationUserInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "RecommendationUserInfoSection";

    public RecommendationUserInfoSection() {
    }

    public long getUserId() {
        // Bundle.getLong yields 0 if "z_id" was never put into the arguments.
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_recommendation_user_info, null, this);
    }

    @Override
    public AndroidQuery getQuery() {
        // The target id and query_type 10 travel as URI query parameters, and the projection is
        // fixed to the recommendation columns.
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("users"));
        uri = UriUtils.appendParameter(uri, "id", getUserId());
        uri = UriUtils.appendParameter(uri, "query_type", 10);

        return new AndroidQuery.Builder()
            .uri(uri)
            .projection(UserQueryBuilder.RECOMMENDATION_PROJECTION)
            .build();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        loadItems(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }

    @Override
    public void loadItems(Cursor cursor) {
        // A null or empty cursor clears the section. Otherwise only one User is built from the row
        // set, and the result is always a single item.
        if ((cursor != null) && (cursor.getCount() != 0)) {
            final AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
            final User user = User.createFromRowSet(rowSet, false);
            // The count is for the config's user, not the user shown, and it counts the tag names
            // whose purpose is "desires".
            int desireCount = User.tagNamesWithPurpose(getConfig().getDbHelper(),
                    getConfig().getUserId(), "desires").size();
            final RecommendationUserInfoSectionItem item = new RecommendationUserInfoSectionItem(user, desireCount);
            final List<UiSectionItem> items = new ArrayList<UiSectionItem>();

            items.add(item);

            setItems(items);
        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }
}
