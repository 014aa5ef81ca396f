/*
 * Handles this notification by re-running Exhibitor.syncMyExhibitors with the config and the
 * notification's action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Notification;

public class ExhibitorContactRemoveUser extends Notification {

    @Override
    public void process() throws Exception {
        Exhibitor.syncMyExhibitors(getConfig(), this.getActionTime());
    }

}
