/*
 * Processing a profile-updated-self notification calls User.syncMainUser with this notification's
 * config and action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.User;

public class ProfileUpdatedSelf extends Notification {

    @Override
    public void process() throws Exception {
        User.syncMainUser(getConfig(), getActionTime());
    }

}
