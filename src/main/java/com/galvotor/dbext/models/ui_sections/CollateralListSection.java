/*
 * Loads the collateral rows owned by the record named by the "z_id" and "z_type_id" arguments and
 * turns them into section items, one per run of rows sharing a type. loadData restarts the loader,
 * onCreateLoader builds the collateral URI with owner filters and a sort option, and
 * onLoadFinished groups the cursor rows and passes the groups to setItems. showItemsAsCards
 * decides, per group, between the card and the user item variant.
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
import com.galvotor.db.models.Collateral;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.CollateralListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserCollateralListSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollateralListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    public long getZId() {
        return getArgs().getLong("z_id");
    }

    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader discards any loader already registered under this fixed id and queries
        // again, so every loadData call refreshes the list.
        loaderManager.restartLoader(R.id.section_item_collateral_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> qParams = new HashMap<String, Object>();
        qParams.put("owner_id", getZId());
        qParams.put("owner_type_id", getZTypeId());
        qParams.put("order", Collateral.SORT_OPTIONS.get(1));

        Uri baseUri = getConfig().buildUri(ConferenceProvider.tableUri("collateral"));
        Uri uri = UriUtils.appendParameters(baseUri, qParams);

        return new CursorLoader(getConfig().getContext(), uri, Collateral.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        ArrayList<UiSectionItem> items = new ArrayList<UiSectionItem>();
        String collateralsType = null;

        List<Collateral> collateralList = new ArrayList<>();
        // Only each row's type and the previous row's type are compared, so only adjacent rows are
        // merged: types A, A, B, A give three items, A with two rows, B with one and A with one.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Collateral collateral = new Collateral();
            collateral.initFromRowSet(new AndroidDbRowSet(cursor));
            cursor.moveToNext();

            if (collateralsType == null) {
              collateralsType = collateral.getType();
            }

            // when the type changes, close the group collected so far and start a new one
            if (!collateralsType.equals(collateral.getType())) {
              items.add(!showItemsAsCards() ? new UserCollateralListSectionItem(collateralsType, collateralList)
                  : new CollateralListSectionItem(collateralsType, collateralList));


              // The finished list now belongs to the item just added, so a new list is started
              // rather than clearing that one.
              collateralList = new ArrayList<>();
            }

            collateralsType = collateral.getType();
            collateralList.add(collateral);
        }

        // The loop never emits the last group; because the cursor had at least one row,
        // collateralsType is set and collateralList holds at least one row here.
        items.add(!showItemsAsCards() ? new UserCollateralListSectionItem(collateralsType, collateralList)
            : new CollateralListSectionItem(collateralsType, collateralList));

        setItems(items);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing to do.
    }

}
