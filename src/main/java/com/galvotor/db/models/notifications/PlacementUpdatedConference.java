/*
 * Processing a placement-updated notification calls Placement.sync with this notification's config
 * and action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Placement;

public class PlacementUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Placement.sync(getConfig(), getActionTime());
    }

}
