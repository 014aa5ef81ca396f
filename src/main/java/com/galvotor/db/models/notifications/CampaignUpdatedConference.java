/*
 * Handles this notification by re-running Campaign.sync with the config and the notification's
 * action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Campaign;
import com.galvotor.db.models.Notification;

public class CampaignUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Campaign.sync(getConfig(), this.getActionTime());
    }

}
