/*
 * Handles this notification by calling ZMenuItem.sync with its config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.ZMenuItem;

public class MenuItemUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        ZMenuItem.sync(getConfig(), getActionTime());
    }

}
