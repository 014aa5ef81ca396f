/*
 * Shows entries stored as JSON in an item's custom data, rendered through a template taken from
 * the section parameters. The loader reads only the custom_data column of the item named by the
 * "z_id" and "z_type_id" arguments. onLoadFinished produces one item only when the row, the custom
 * data, the "key" and "item_template" parameters and the extracted entries are all present and
 * non-empty. Any failed check leaves the section with an empty list.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Item;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.GdsProjectSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserGdsProjectSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GdsProjectSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    public long getZId() {
        return getArgs().getLong("z_id");
    }

    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // The loader id comes from getUniqueId() instead of a fixed resource id like the other
        // sections use.
        loaderManager.restartLoader(getUniqueId(), null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("items"));
        uri = UriUtils.appendParameter(uri, "z_id", getZId());
        uri = UriUtils.appendParameter(uri, "z_type_id", getZTypeId());

        // Only custom_data is requested, since it is the one field read back.
        String[] projection = {
                "custom_data"
        };

        return new CursorLoader(getConfig().getContext(), uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // itemsAdded records whether every check passed, so a single setItems call at the end
        // covers both outcomes.
        boolean itemsAdded = false;
        List<UiSectionItem> sectionItems = new ArrayList<>();

        if (data != null && data.getCount() > 0) {
            // Builds a single Item from the cursor; extra rows are not read.
            Item item = Item.createFromRowSet(new AndroidDbRowSet(data), false);
            String customData = item.getCustomData();
            if (!TextUtils.isEmpty(customData)) {
                String key = getParameter("key");
                String itemTemplate = getParameter("item_template");
                // Both parameters are required. With either one missing, the custom data is never
                // parsed.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(itemTemplate)) {
                    // Item.getMapForCustomData returns the JSON entries found under key; a null or
                    // empty result counts as nothing to show.
                    Set<Map.Entry<String, JsonElement>> gdsProjectEntries = Item.getMapForCustomData(key, customData);
                    if (gdsProjectEntries != null && !gdsProjectEntries.isEmpty()) {
                        GdsProjectSectionItem sectionItem;
                        // When items are not shown as cards, the UserGdsProjectSectionItem
                        // subclass is used; otherwise the base item type.
                        if (!showItemsAsCards()) {
                            sectionItem = new UserGdsProjectSectionItem(this, gdsProjectEntries, itemTemplate);
                        } else {
                            sectionItem = new GdsProjectSectionItem(this, gdsProjectEntries, itemTemplate);
                        }
                        sectionItems.add(sectionItem);
                        itemsAdded = true;
                    }
                }
            }
        }

        if (itemsAdded) {
            setItems(sectionItems);
        } else {
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
