/*
 * Handles this notification by re-running Exhibitor.sync with the config and the notification's
 * own action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Notification;

public class ExhibitorUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Exhibitor.sync(getConfig(), this.getActionTime());
    }

}
