/*
 * Forwards title and description to the custom-data text item unchanged and reports its own view
 * type id instead.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;

public class UserCustomDataTextSectionItem extends CustomDataTextSectionItem {
    public UserCustomDataTextSectionItem(String title, String description) {
        super(title, description);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_custom_data_text;
    }
}
