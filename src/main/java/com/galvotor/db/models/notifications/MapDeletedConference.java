/*
 * Processes this notification by passing its target ids to ZMap.delete through the config's
 * DbHelper.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.ZMap;

public class MapDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        ZMap.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
