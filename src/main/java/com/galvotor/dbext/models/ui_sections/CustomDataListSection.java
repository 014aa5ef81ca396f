/*
 * Shows the list of values stored under the "key" parameter in an item's custom data. loadData
 * restarts a loader under getUniqueId, the inherited getCursorLoader supplies the cursor, and
 * onLoadFinished reads the first row's text and extracts the values with
 * Item.getValuesForCustomData. setItems then receives either one list item or an empty list.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.db.models.Item;
import com.galvotor.dbext.models.ui_section_items.CustomDataListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserCustomDataListSectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomDataListSection extends CustomDataSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
	public void loadData(LoaderManager loaderManager) {
		// start the loader for the section item
        loaderManager.restartLoader(getUniqueId(), null, this);
	}

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return getCursorLoader();
    }

	@Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        String customData = getCustomDataJson(cursor);
        // setItems runs exactly once per delivered cursor: either inside the branch below, which
        // sets this flag, or in the empty-list fallback at the end.
        boolean addedItems = false;

        if (!TextUtils.isEmpty(customData)) {
			// parameters
			String key = getKey();

			// if any params are missing, don't add the section
            if (!TextUtils.isEmpty(key)) {
                ArrayList<String> values = Item.getValuesForCustomData(key, customData);

                // A null or empty result from the lookup leaves addedItems false, just like a
                // blank key or blank custom data.
                if (values != null && !values.isEmpty()) {
                    UiSectionItem sectionItem;

                    // Both variants receive this section and the whole value list; only the item
                    // class differs.
                    if (showItemsAsCards()) {
                        sectionItem = new CustomDataListSectionItem(this, values);
                    }
                    else {
                        sectionItem = new UserCustomDataListSectionItem(this, values);
                    }

                    List<UiSectionItem> items = new ArrayList<>();
                    items.add(sectionItem);
                    setItems(items);

                    addedItems = true;
                }
            }
		}

        if (!addedItems) {
            setItems(Collections.<UiSectionItem>emptyList());
        }
	}

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing to do.
    }
}
