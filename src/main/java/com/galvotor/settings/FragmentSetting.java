/*
 * Opens a menu item's screen by starting ZMenuItemActivity with the item's id under the
 * "menu_item_id" extra.
 */
package com.galvotor.settings;

import android.content.Intent;

import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.db.models.ZMenuItem;

public class FragmentSetting extends Setting {

    private ZMenuItem menuItem;


    /**
     * The item is fixed at construction, and launch reads its id each time it runs.
     */
    public FragmentSetting(ZMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void launch() {
        Intent intent = new Intent(getActivity(), ZMenuItemActivity.class);
        intent.putExtra("menu_item_id", menuItem.getId());
        getActivity().startActivity(intent);
    }
}
