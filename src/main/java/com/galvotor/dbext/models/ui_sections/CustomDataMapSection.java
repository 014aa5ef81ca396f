/*
 * Shows the entries stored under the "key" parameter in an item's custom data, each laid out with
 * the "item_template" parameter. loadData restarts a loader under getUniqueId, the inherited
 * getCursorLoader supplies the cursor, and onLoadFinished reads the first row's text and asks
 * Item.getMapForCustomData for the entries. setItems gets one map item holding all entries, or an
 * empty list.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.galvotor.db.models.Item;
import com.galvotor.dbext.models.ui_section_items.CustomDataMapSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserCustomDataMapSectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomDataMapSection extends CustomDataSection implements
        LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void loadData(LoaderManager loaderManager) {
        // start the loader for the section item
        loaderManager.restartLoader(getUniqueId(), null,
                this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem> emptyList());
            return;
        }

        String customData = getCustomDataJson(cursor);
        boolean addedItems = false;

        if (!TextUtils.isEmpty(customData)) {
            // parameters
            String key = getKey();
            // Unlike the list and pair sections, this one needs two parameters: if either key or
            // item_template is blank, the custom data is never parsed and the section ends empty.
            String itemTemplate = getParameter("item_template");

            // if any params are missing, don't add the section
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(itemTemplate)) {
                Set<Map.Entry<String, JsonElement>> mapEntries = Item.getMapForCustomData(
                        key, customData);

                // Each entry pairs a string name with a Gson JsonElement; the whole set and the
                // template go into a single item.
                if (mapEntries != null && !mapEntries.isEmpty()) {
                    UiSectionItem sectionItem;

                    if (showItemsAsCards()) {
                        sectionItem = new CustomDataMapSectionItem(this,
                                mapEntries, itemTemplate);
                    } else {
                        sectionItem = new UserCustomDataMapSectionItem(this, mapEntries, itemTemplate);
                    }

                    List<UiSectionItem> items = new ArrayList<>();
                    items.add(sectionItem);
                    setItems(items);

                    addedItems = true;
                }
            }
        }

        // Reached for blank custom data, a blank parameter, or a null or empty entry set, so
        // setItems is always called once per cursor.
        if (!addedItems) {
            setItems(Collections.<UiSectionItem> emptyList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing to do.
    }
}
