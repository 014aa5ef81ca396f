/*
 * Builds the item description entry from the same section and item as its parent class, differing
 * only in the view type id returned to the list.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.db.models.Item;
import com.galvotor.dbext.models.ui_sections.UiSection;

public class UserDescriptionSectionItem extends ItemDescriptionSectionItem {

    public UserDescriptionSectionItem(UiSection uiSection, Item item) {
        super(uiSection, item);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_description;
    }
}
