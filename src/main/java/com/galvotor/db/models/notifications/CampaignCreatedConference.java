/*
 * Processes this notification by calling Campaign.sync with the shared config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Campaign;
import com.galvotor.db.models.Notification;

public class CampaignCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Campaign.sync(getConfig(), getActionTime());
    }

}
