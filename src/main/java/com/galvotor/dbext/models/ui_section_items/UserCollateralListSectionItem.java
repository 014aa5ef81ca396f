/*
 * Provides the collateral list for user profiles: its parent handles the data, its view type id
 * maps to the section_no_card layout, and dividers are turned off.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.db.models.Collateral;

import java.util.List;

public class UserCollateralListSectionItem extends CollateralListSectionItem {
    public UserCollateralListSectionItem(String title, List<Collateral> collaterals) {
        super(title, collaterals);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_collateral_list;
    }

    @Override
    public boolean showDividers() {
        return false;
    }
}
