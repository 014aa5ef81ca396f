/*
 * Shows recommended sponsors as one carousel item for a signed-in user. For an anonymous user,
 * loadData publishes an empty list and starts no loader. Otherwise onCreateLoader queries the
 * exhibitors table with the sponsor, recommended and full_query flags, a row limit of getCount()
 * and the weighted recommendation projection. onLoadFinished builds Exhibitor objects from the
 * rows and passes them, with the current user's count of "desires" tags, into one
 * RecommendedSponsorCarouselSectionItem.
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
import com.galvotor.dbext.models.ui_section_items.RecommendedSponsorCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedSponsorCarouselSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public RecommendedSponsorCarouselSection() {
    }

    @Override
    public String getIconString() {
        // Shares its icon key with the discover-sponsors action.
        return Action.getIconString("DISCOVER_SPONSORS_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            // Setting items directly here means the loader callbacks never run for anonymous
            // users.
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            loaderManager.restartLoader(R.id.section_item_recommended_sponsor_carousel, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("sponsor", true);
        params.put("recommended", true);
        params.put("full_query", true);
        params.put("limit", getCount());
        // order is the index of the last sponsor recommendation sort option. For example, five
        // options give 4.
        params.put("order", Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS.size() - 1);

        final Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("exhibitors")),
                params);

        return new CursorLoader(getConfig().getContext(),
                uri,
                ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor yields an empty list, so the carousel has one item or none.
        if ((cursor != null) && (cursor.getCount() != 0)) {
            final AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
            final List<Exhibitor> exhibitors =
                    Exhibitor.createAllFromRowSet(rowSet, false);

            // The number of "desires" tag names of the config's user is read from the database
            // helper each time a load finishes.
            int desireCount = User.tagNamesWithPurpose(getConfig().getDbHelper(),
                    getConfig().getUserId(), "desires").size();
            final RecommendedSponsorCarouselSectionItem item = new RecommendedSponsorCarouselSectionItem(this,
                    exhibitors, desireCount);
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
