/*
 * Wraps the web link list item with the same section and links, reporting a separate view type id
 * and asking for no dividers between entries.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.db.models.WebLink;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class UserWebLinkListSectionItem extends WebLinkListSectionItem {
    public UserWebLinkListSectionItem(UiSection uiSection, List<WebLink> webLinks) {
        super(uiSection, webLinks);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_web_link_list;
    }

    @Override
    public boolean showDividers() {
        return false;
    }
}
