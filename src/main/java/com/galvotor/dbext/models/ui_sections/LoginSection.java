/*
 * Fills the section with a single login item only when the configured user is anonymous, and with
 * an empty list otherwise. No loader is involved, so the items are set synchronously inside
 * loadData; this is the reverse of the anonymous check that the loader-backed sections use.
 */
package com.galvotor.dbext.models.ui_sections;

import android.support.v4.app.LoaderManager;

import com.galvotor.dbext.models.ui_section_items.LoginSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class LoginSection extends UiSection {
    @Override
    public void loadData(LoaderManager loaderManager) {
        if (!getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem> emptyList());
            return;
        }

        LoginSectionItem item = new LoginSectionItem(getConfig(), getTitle());
        List<UiSectionItem> data = new ArrayList<UiSectionItem>();
        data.add(item);
        setItems(data);
    }
}
