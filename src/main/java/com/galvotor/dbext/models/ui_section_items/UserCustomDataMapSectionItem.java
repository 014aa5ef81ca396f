/*
 * Reuses the custom-data map item with its section, fields and title passed through unchanged,
 * overriding only the reported view type id and the divider flag.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.google.gson.JsonElement;
import com.galvotor.R;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.Map;
import java.util.Set;

public class UserCustomDataMapSectionItem extends CustomDataMapSectionItem {

    public UserCustomDataMapSectionItem(UiSection uiSection, Set<Map.Entry<String, JsonElement>> fields, String title) {
        super(uiSection, fields, title);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_custom_data_map;
    }

    @Override
    public boolean showDividers() {
        // Dividers are switched off for this variant.
        return false;
    }
}
