/*
 * Processes this notification by calling Collateral.sync with the shared config and the
 * notification's action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Collateral;
import com.galvotor.db.models.Notification;

public class GreenCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Collateral.sync(getConfig(), this.getActionTime());
    }

}
