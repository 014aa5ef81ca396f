package com.galvotor.dbext.models.helpers;

import android.text.Html;

import com.galvotor.db.models.ZMenuItem;

/**
 * One entry of the home drawer: a menu item (optionally under a header) or a plain labelled entry.
 */
public class DrawerItem {
    private String label;
    private String headerLabel;
    private ZMenuItem menuItem;

    public DrawerItem(String label, String headerLabel, ZMenuItem menuItem) {
        this.label = label;
        this.headerLabel = headerLabel;
        this.menuItem = menuItem;
    }

    public String getLabel() {
        return label;
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

    public ZMenuItem getMenuItem() {
        return menuItem;
    }

    /**
     * Decodes the icon as an HTML numeric entity, so an icon of 65 gives "&#65;", which becomes
     * "A". Returns null when there is no menu item.
     */
    public String getIconString() {
        return menuItem == null ? null : Html.fromHtml("&#" + menuItem.getIcon() + ";").toString();
    }
}
