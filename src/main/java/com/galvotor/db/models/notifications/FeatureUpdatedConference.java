/*
 * Handles this notification by re-running Feature.sync with the config and the notification's
 * action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Feature;
import com.galvotor.db.models.Notification;

public class FeatureUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Feature.sync(getConfig(), this.getActionTime());
    }

}
