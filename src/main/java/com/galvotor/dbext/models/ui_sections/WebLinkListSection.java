/*
 * Lists the web links attached to the record named by the z_id and z_type_id arguments. getQuery
 * builds the provider URI with both values as parameters. The loader path (loadData, then
 * onCreateLoader through getCursorLoader, then onLoadFinished) and the synchronous base loadData()
 * both end in loadItems. loadItems wraps every link row into one list item, whose kind follows the
 * root's showItemsAsCards flag.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.WebLink;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserWebLinkListSectionItem;
import com.galvotor.dbext.models.ui_section_items.WebLinkListSectionItem;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WebLinkListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    public long getZId() {
        return getArgs().getLong("z_id");
    }

    /**
     * Bundle.getInt returns 0 when z_type_id is absent.
     */
    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_web_link_list, null, this);
    }

    /**
     * Filtering rides on the URI parameters; no selection or sort order is set, so row order is
     * whatever the provider returns.
     */
    @Override public AndroidQuery getQuery(){

        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("z_id", getZId());
        queryParams.put("z_type_id", getZTypeId());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("web_links"));
        uri = UriUtils.appendParameters(uri, queryParams);

        return new AndroidQuery.Builder()
                .uri(uri)
                .projection(WebLink.PROJECTION)
                .build();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Uses getQuery, so loader and synchronous loading run the same query.
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The cursor stays owned by the loader here; in the synchronous path the base loadData
        // closes it after loadItems.
        loadItems(data);
    }

    @Override
    public void loadItems(Cursor data){

        if (data != null && data.getCount() != 0) {
            DbRowSet rowSet = new AndroidDbRowSet(data);
            List<WebLink> webLinks = WebLink.createAllFromRowSet(rowSet, false);

            WebLinkListSectionItem listSectionItem;

            // Reads the root's flag, so one setting chooses the card or user variant for the whole
            // tree.
            if (showItemsAsCards()) {
                listSectionItem = new WebLinkListSectionItem(this, webLinks);
            } else {
                listSectionItem = new UserWebLinkListSectionItem(this, webLinks);
            }

            List<UiSectionItem> items = new ArrayList<UiSectionItem>();
            items.add(listSectionItem);

            setItems(items);

        } else {
            // A null or empty result still calls setItems, so the section is marked loaded.
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }
}
