/*
 * Looks up the current user's record in the items table and may show a list of keys as one section
 * item. It does so only when the record's custom data yields keys for the section's key parameter.
 * loadData skips anonymous users and restarts a loader keyed by the section's unique id.
 * onCreateLoader asks only for the custom_data column of the row matching the user id and type id
 * 2, and onLoadFinished parses that column.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Item;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.MyGdsProjectSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class MyGdsProjectSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem> emptyList());
            return;
        }

        loaderManager.restartLoader(getUniqueId(), null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("items"));
        uri = UriUtils.appendParameter(uri, "z_id", getConfig().getUser().id);
        uri = UriUtils.appendParameter(uri, "z_type_id", 2);
        // Only custom_data is projected, because it is the one column onLoadFinished reads.
        String[] projection = { "custom_data" };

        return new CursorLoader(getConfig().getContext(), uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // activeGds records whether items were set below. Every branch that falls through (no row,
        // empty custom data, empty key parameter, or a null or empty key list) leaves it false.
        // This guarantees exactly one setItems call per load.
        boolean activeGds = false;
        if (cursor != null && cursor.getCount() != 0) {
            Item item = Item.createFromRowSet(new AndroidDbRowSet(cursor), false);
            String customData = item.getCustomData();
            if (!TextUtils.isEmpty(customData)) {
                String key = getParameter("key");
                if (!TextUtils.isEmpty(key)) {
                    // The section's count is passed along with the key and the raw custom data.
                    List<String> gdsKeys = Item.getKeysForCustomData(key, customData, getCount());
                    List<UiSectionItem> items;
                    if (gdsKeys != null && !gdsKeys.isEmpty()) {
                        activeGds = true;
                        MyGdsProjectSectionItem sectionItem = new MyGdsProjectSectionItem(this, gdsKeys);
                        items = new ArrayList<UiSectionItem>();
                        items.add(sectionItem);
                        setItems(items);
                    }
                }
            }
        }

        if (!activeGds) setItems(Collections.<UiSectionItem> emptyList());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
