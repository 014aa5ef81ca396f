/*
 * Handles this notification by re-running Event.syncMySchedule with the config and the
 * notification's action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Event;
import com.galvotor.db.models.Notification;

public class EventAttendYesSelf  extends Notification {

    @Override
    public void process() throws Exception {
        Event.syncMySchedule(getConfig(), this.getActionTime());
    }

}
