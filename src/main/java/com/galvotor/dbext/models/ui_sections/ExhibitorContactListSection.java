/*
 * Lists the users linked to one exhibitor by querying the users table of the conference content
 * provider through a CursorLoader. onCreateLoader encodes the whole query as URI parameters, and
 * onLoadFinished turns every returned row into a User and wraps them all in a single list item.
 * loadData must run before anything appears, because the item list is set only from the loader
 * callback.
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
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.ExhibitorContactListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExhibitorContactListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    public long getExhibitorId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader throws away a previous cursor for this id, so calling loadData again
        // always reloads.
        loaderManager.restartLoader(R.id.section_item_exhibitor_contact_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        // The provider picks its query from query_type. This section sends 5, while the employee
        // list section sends 6 with otherwise identical parameters.
        params.put("query_type", 5);
        params.put("exhibitor_id", getExhibitorId());
        params.put("order", User.SORT_OPTIONS.get(1));
        // getCount() caps the number of rows returned.
        params.put("limit", getCount());

        // The config's buildUri is applied to the bare table URI first, and the parameters are
        // appended afterwards.
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("users"));
        uri = UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, UserQueryBuilder.ATTENDEE_LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor clears the items instead of producing an item with an empty user
        // list.
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        List<User> users = User.createAllFromRowSet(new AndroidDbRowSet(data), false);
        ExhibitorContactListSectionItem sectionItem = new ExhibitorContactListSectionItem(this, getExhibitorId(), users);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
