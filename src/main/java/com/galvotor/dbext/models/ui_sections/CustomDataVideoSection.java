/*
 * Shows a single video item whose id comes from CustomDataVideoLoader. That loader is built from
 * the z_id and z_type_id arguments and the source and key parameters and delivers a String rather
 * than a cursor. An empty or null id leaves the section with no items.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.dbext.models.ui_section_items.CustomDataVideoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserCustomDataVideoSectionItem;
import com.galvotor.loaders.CustomDataVideoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomDataVideoSection extends CustomDataSection implements LoaderManager.LoaderCallbacks<String> {

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(getUniqueId(), null, this);
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        return new CustomDataVideoLoader(getConfig(), getZId(), getZTypeId(), getSource(), getKey());
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Note the negation: the user variant is built when cards are not shown, the card
            // variant otherwise.
            UiSectionItem sectionItem = !showItemsAsCards() ? new UserCustomDataVideoSectionItem(videoId)
                : new CustomDataVideoSectionItem(videoId);
            List<UiSectionItem> items = new ArrayList<>();
            items.add(sectionItem);
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
        // Nothing to do.
    }
}
