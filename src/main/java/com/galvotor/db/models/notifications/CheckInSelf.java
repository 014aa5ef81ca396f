/*
 * Processes this notification by calling CheckIn.sync with the shared config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.CheckIn;
import com.galvotor.db.models.Notification;

public class CheckInSelf extends Notification {

    @Override
    public void process() throws Exception {
        CheckIn.sync(getConfig(), this.getActionTime());
    }

}
