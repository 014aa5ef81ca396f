/*
 * Loads one exhibitor's address and phone through a dedicated loader and turns them into at most
 * one contact-info item for the section. loadData restarts the loader, onCreateLoader builds it
 * from the section config and the "z_id" argument, and onLoadFinished picks between an empty list
 * and a single item. onLoaderReset does nothing, so the last items set stay in place after a
 * reset.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Phone;
import com.galvotor.dbext.models.ui_section_items.ExhibitorContactInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.loaders.ExhibitorContactInfoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExhibitorContactInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Exhibitor> {

    public long getExhibitorId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader drops any earlier result for this id, so each loadData call runs a fresh
        // load; null args are enough because onCreateLoader reads the exhibitor id from getArgs.
        loaderManager.restartLoader(R.id.section_item_exhibitor_contact_info, null, this);
    }

    @Override
    public Loader<Exhibitor> onCreateLoader(int id, Bundle args) {
        return new ExhibitorContactInfoLoader(getConfig(), getExhibitorId());
    }

    @Override
    public void onLoadFinished(Loader<Exhibitor> loader, Exhibitor data) {
        if (data == null) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        Address address = data.getAddress();
        // A missing address and a blank one are treated the same.
        boolean addressBlank = (address == null || address.isBlank());

        Phone phone = data.getPhone();
        boolean phoneBlank = (phone == null || phone.isBlank());

        // The section is emptied only when both are blank. If one has content, the item still gets
        // both values, so it can receive a null or blank address or phone.
        if (addressBlank && phoneBlank) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        ExhibitorContactInfoSectionItem sectionItem = new ExhibitorContactInfoSectionItem(this, address, phone);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Exhibitor> loader) {

    }
}
