/*
 * Processes this notification by calling AccountTag.sync with the shared config and its action
 * time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.Notification;

public class AccountTagCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        AccountTag.sync(getConfig(), this.getActionTime());
    }

}
