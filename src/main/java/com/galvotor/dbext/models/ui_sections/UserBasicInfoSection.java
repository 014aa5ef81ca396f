/*
 * Loads one user, chosen by the z_id argument, through a CursorLoader on the users provider table
 * and exposes it as a single basic-info item. loadData starts the loader, onCreateLoader picks the
 * query type and projection, and onLoadFinished turns the cursor into the item through setItems,
 * which marks the section loaded and notifies its parent.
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
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserBasicInfoSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserBasicInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "UserBasicInfoSection";

    /**
     * Bundle.getLong returns 0 when z_id is absent.
     */
    public long getUserId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader discards any earlier loader with this id, so the query runs afresh; unlike
        // the base loadData, this does not mark the section loaded, which waits for
        // onLoadFinished.
        loaderManager.restartLoader(R.id.section_item_user_basic_info, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Uri uri = UriUtils.appendParameter(getConfig().buildUri(ConferenceProvider.tableUri("users")),
                "id", getUserId());

        CursorLoader loader;

        // With an exhibitor id and a parent of type UiSections::Lead, the lead query type and
        // projection are used; otherwise the recommended-attendee query is used. This reads
        // getParent(), so the section must already be attached to a parent.
        if(getConfig().getExhibitorId() != null && getParent().type.equals("UiSections::Lead")){
            uri = UriUtils.appendParameter(uri, "query_type", 8);
            loader = new CursorLoader(getConfig().getContext(), uri, UserQueryBuilder.LEAD_LIST_PROJECTION, null, null, null);
        } else{
            uri = UriUtils.appendParameter(uri, "query_type", 2);
            uri = UriUtils.appendParameter(uri, "recommended_optional", true);
            loader = new CursorLoader(getConfig().getContext(), uri, UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT, null, null, null);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor still calls setItems with an empty list, so the tree can finish
        // loading.
        if (data != null && data.getCount() != 0) {
            DbRowSet rowSet = new AndroidDbRowSet(data);
            User user = User.createFromRowSet(rowSet, false);

            UserBasicInfoSectionItem basicInfoSectionItem = new UserBasicInfoSectionItem(user);
            List<UiSectionItem> items = new ArrayList<UiSectionItem>();
            items.add(basicInfoSectionItem);

            setItems(items);

        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }
}
