/*
 * Fills the section synchronously with a single item built from its title and its "content"
 * parameter; the loader manager passed to loadData is not used.
 */
package com.galvotor.dbext.models.ui_sections;

import android.support.v4.app.LoaderManager;

import com.galvotor.dbext.models.ui_section_items.CustomContentSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;

import java.util.ArrayList;
import java.util.List;

public class CustomContentSection extends UiSection {

    @Override
    public void loadData(LoaderManager loaderManager) {
        // initialize the section with its single content section item
        CustomContentSectionItem sectionItem = new CustomContentSectionItem(getTitle(), getParameter("content"));
        List<UiSectionItem> items = new ArrayList<>();
        items.add(sectionItem);
        setItems(items);
    }

}
