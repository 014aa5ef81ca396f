/*
 * Handles this notification by calling Meeting.sync with its config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Meeting;
import com.galvotor.db.models.Notification;

public class MeetingAttendNoExhibitorContact extends Notification {

    @Override
    public void process() throws Exception {
        Meeting.sync(getConfig(), getActionTime());
    }

}
