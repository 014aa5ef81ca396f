/*
 * Forwards the section and the four name lists (topics, tracks, products, attributes) to the tags
 * item in that order; only the view type id differs.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class UserTagsSectionItem extends TagsSectionItem {

    public UserTagsSectionItem(UiSection uiSection, List<String> topicNames, List<String> trackNames, List<String> productNames, List<String> attributeNames) {
        super(uiSection, topicNames, trackNames, productNames, attributeNames);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_tags;
    }
}
