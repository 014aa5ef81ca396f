package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.ZMenuItem;

/**
 * Pages have no model of their own: they are reached through the menu items (MenuItemDTO.pageId).
 */
public class PageCreatedConference extends Notification {

    /**
     * Page changes reach the app through menu items, so menu items are re-synced.
     */
    @Override
    public void process() throws Exception {
        ZMenuItem.sync(getConfig(), getActionTime());
    }

}
