/*
 * Loads a user by the z_id argument through UserContactInfoLoader and shows one contact-info item,
 * but only when the user has an address, a lead email or a lead phone. Every result goes through
 * setItems, empty or not, so the section counts as loaded and its parent is notified.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserContactInfoSectionItem;
import com.galvotor.loaders.UserContactInfoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserContactInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<User> {
    public long getUserId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // The section stays unloaded until onLoadFinished runs.
        loaderManager.restartLoader(R.id.section_item_user_contact_info, null, this);
    }

    @Override
    public Loader<User> onCreateLoader(int loaderId, Bundle args) {
        return new UserContactInfoLoader(getConfig(), getUserId());
    }

    @Override
    public void onLoadFinished(Loader<User> loader, User data) {
        if (data == null) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            Address leadAddress = data.getAddress();
            // A missing address counts the same as a blank one.
            boolean leadAddressBlank = leadAddress == null || leadAddress.isBlank();
            boolean leadEmailBlank = TextUtils.isEmpty(data.getLeadEmail());
            boolean leadPhoneBlank = TextUtils.isEmpty(data.getLeadPhone());

            // Example: no address, an empty email and a set phone gives one item; all three blank
            // gives an empty list.
            if (leadAddressBlank && leadEmailBlank && leadPhoneBlank) {
                setItems(Collections.<UiSectionItem>emptyList());
            } else {
                UserContactInfoSectionItem contactInfoSectionItem = new UserContactInfoSectionItem(this, data);
                List<UiSectionItem> items = new ArrayList<UiSectionItem>();
                items.add(contactInfoSectionItem);

                setItems(items);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<User> loader) { }
}
