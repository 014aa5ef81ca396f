/*
 * Builds a single post-creator item from the config for signed-in users, and an empty item list
 * for anonymous ones. This happens synchronously inside loadData, with no loader; it is the
 * inverse of the login section's check.
 */
package com.galvotor.dbext.models.ui_sections;

import android.support.v4.app.LoaderManager;

import com.galvotor.dbext.models.ui_section_items.PostCreatorSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class PostCreatorSection extends UiSection {
    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        PostCreatorSectionItem item = new PostCreatorSectionItem(getConfig());
        List<UiSectionItem> data = new ArrayList<UiSectionItem>();
        data.add(item);
        setItems(data);
    }
}
