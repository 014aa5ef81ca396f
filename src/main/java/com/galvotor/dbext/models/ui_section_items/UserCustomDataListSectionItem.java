/*
 * Provides the custom data list for user profiles: it passes the section and strings to its parent
 * unchanged, returns the id the factory maps to the section_no_card layout, and turns dividers
 * off.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.ArrayList;

public class UserCustomDataListSectionItem extends CustomDataListSectionItem {

    public UserCustomDataListSectionItem(UiSection uiSection, ArrayList<String> customData) {
        super(uiSection, customData);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_custom_data_list;
    }

    @Override
    public boolean showDividers() {
        return false;
    }
}
