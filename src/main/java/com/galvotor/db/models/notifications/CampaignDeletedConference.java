/*
 * Processes this notification by passing its target ids to Campaign.delete through the config's
 * DbHelper.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Campaign;
import com.galvotor.db.models.Notification;

public class CampaignDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Campaign.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
