/*
 * Processes this notification by passing its target ids to Creative.delete through the config's
 * DbHelper.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Creative;
import com.galvotor.db.models.Notification;

public class CreativeDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Creative.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
