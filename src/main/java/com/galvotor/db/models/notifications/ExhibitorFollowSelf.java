/*
 * Processes this notification by calling Exhibitor.syncMyFollowingExhibitors with the shared
 * config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Notification;

public class ExhibitorFollowSelf extends Notification {

    @Override
    public void process() throws Exception {
        Exhibitor.syncMyFollowingExhibitors(getConfig(), getActionTime());
    }

}
