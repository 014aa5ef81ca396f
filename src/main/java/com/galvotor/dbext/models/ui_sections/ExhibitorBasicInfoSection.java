/*
 * Loads one exhibitor by the id in the section's arguments and shows it as a basic-info item.
 * onCreateLoader queries the exhibitors table with full_query, the id and recommended_optional,
 * using the recommended list projection with weight. onLoadFinished builds a single Exhibitor from
 * the cursor and wraps it in an ExhibitorBasicInfoSectionItem, or sets no items if nothing
 * matched.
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
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.ExhibitorBasicInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExhibitorBasicInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor>{
    @Override
    public void loadData(LoaderManager loaderManager) {
        // Each loadData call discards any existing loader under this id and queries again.
        loaderManager.restartLoader(R.id.section_item_exhibitor_basic_info, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("full_query", Boolean.TRUE);
        queryParams.put("id", getExhibitorId());
        // These flags are sent together with the recommended projection with weight; the Exhibitor
        // below is built from whatever columns that projection returns.
        queryParams.put("recommended_optional", Boolean.TRUE);
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("exhibitors")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<UiSectionItem> items;
        // A missing or empty cursor leaves the section empty instead of building an exhibitor.
        if ((cursor == null) || (cursor.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Only one Exhibitor is created from the returned rows.
            Exhibitor exhibitor = Exhibitor.createFromRowSet(new AndroidDbRowSet(cursor), false);
            ExhibitorBasicInfoSectionItem item = new ExhibitorBasicInfoSectionItem(exhibitor);
            items = new ArrayList<>();
            items.add(item);
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Reads z_id from the arguments; Bundle.getLong yields 0 when the key is absent, so the query
     * would then ask for id 0.
     */
    public long getExhibitorId() {
        return getArgs().getLong("z_id");
    }
}
