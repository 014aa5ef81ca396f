/*
 * Processes this notification by calling User.sync with the shared config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.User;

public class ConferenceMembershipCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        User.sync(getConfig(), getActionTime());
    }

}
