/*
 * Processes this notification by calling ZMap.sync with the shared config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.ZMap;

public class MapCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        ZMap.sync(getConfig(), this.getActionTime());
    }

}
