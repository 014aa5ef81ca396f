/*
 * Shows the first exhibitors, in default sort order, as a single list item. loadData restarts a
 * CursorLoader on the provider's exhibitors table. onCreateLoader sends the full_query and
 * exhibitor flags, the first sort option and a getCount() limit as URI parameters. onLoadFinished
 * converts every row into an Exhibitor, and a null or empty cursor clears the section.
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
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.ExhibitorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExhibitorListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public String getIconString() {
        // Takes its icon from the exhibitor view action, so the section and that action show the
        // same icon.
        return Action.getIconString("EXHIBITORS_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_exhibitor_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        // Both boolean flags are passed as URI parameters and interpreted by the provider.
        params.put("full_query", true);
        params.put("exhibitor", true);
        // Index 0 of Exhibitor.SORT_OPTIONS is the default ordering.
        params.put("order", Exhibitor.SORT_OPTIONS.get(0));
        // The row limit equals the section's configured count, so a count of 5 yields at most 5
        // exhibitors.
        params.put("limit", getCount());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("exhibitors"));
        uri = UriUtils.appendParameters(uri, params);

        // No selection or sort arguments are passed, because all filtering and ordering travel in
        // the URI.
        return new CursorLoader(getConfig().getContext(), uri, ExhibitorQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // All rows become Exhibitor objects, which are handed together to one
        // ExhibitorListSectionItem.
        List<Exhibitor> exhibitors = Exhibitor.createAllFromRowSet(new AndroidDbRowSet(data), false);
        ExhibitorListSectionItem sectionItem = new ExhibitorListSectionItem(this, exhibitors);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
