/*
 * Handles this notification by re-running User.syncMyContacts with the config and the
 * notification's action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.User;

public class ContactRemoveSelf extends Notification {

    @Override
    public void process() throws Exception {
        User.syncMyContacts(getConfig(), getActionTime());
    }

}
