/*
 * Handles this notification by passing its target ids and the config's DbHelper to
 * Placement.delete.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Placement;

public class PlacementDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Placement.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
