/*
 * Shows an item's description for the item named by the "z_id" and "z_type_id" arguments. The
 * query is defined in getQuery as a URI plus a two-column projection, and onCreateLoader gets its
 * loader from the inherited getCursorLoader. onLoadFinished passes the cursor to loadItems, an
 * override that code in UiSection can also call directly with a cursor. loadItems builds at most
 * one item, and only when the item has non-empty content.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Item;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.ItemDescriptionSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserDescriptionSectionItem;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemDescriptionSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    public long getZId() {
        return getArgs().getLong("z_id");
    }

    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader replaces any previous cursor for this id, so each loadData call reloads
        // the description.
        loaderManager.restartLoader(R.id.section_item_item_description, null, this);
    }

    @Override
    public AndroidQuery getQuery() {
        // The item is picked by the pair of z_id and z_type_id, both taken from the section
        // arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("z_id", getZId());
        params.put("z_type_id", getZTypeId());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("items"));
        uri = UriUtils.appendParameters(uri, params);

        // display_value and content are the only columns requested. content decides below whether
        // anything is shown.
        String[] projection = {
                "display_value",
                "content"
        };
        return new AndroidQuery.Builder().uri(uri).projection(projection).build();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The query itself lives in getQuery rather than here.
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        loadItems(data);
    }

    @Override
    public void loadItems(Cursor data) {
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        Item item = Item.createFromRowSet(new AndroidDbRowSet(data), false);

        // An item whose content is null or empty produces no section item, even when it has a
        // display_value.
        if (TextUtils.isEmpty(item.getContent())) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        ItemDescriptionSectionItem sectionItem;
        // When items are not shown as cards, the UserDescriptionSectionItem subclass is used
        // instead of the base item.
        if (!showItemsAsCards()) {
            sectionItem = new UserDescriptionSectionItem(this, item);
        } else {
            sectionItem = new ItemDescriptionSectionItem(this, item);
        }
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
