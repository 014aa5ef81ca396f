/*
 * Passes the section, JSON attribute entries and title to the Gds project item unchanged, and
 * overrides two answers: a separate view type id and no dividers.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.google.gson.JsonElement;
import com.galvotor.R;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.Map;
import java.util.Set;

public class UserGdsProjectSectionItem extends GdsProjectSectionItem {

    public UserGdsProjectSectionItem(UiSection uiSection, Set<Map.Entry<String, JsonElement>> jsonAttrs, String title) {
        super(uiSection, jsonAttrs, title);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_gds_project;
    }

    @Override
    public boolean showDividers() {
        // Turning dividers off is the second change this variant makes.
        return false;
    }
}
