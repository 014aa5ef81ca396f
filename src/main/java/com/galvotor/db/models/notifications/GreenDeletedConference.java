/*
 * Processes this notification by passing its target ids to Collateral.delete through the config's
 * DbHelper.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Collateral;
import com.galvotor.db.models.Notification;

public class GreenDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Collateral.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
