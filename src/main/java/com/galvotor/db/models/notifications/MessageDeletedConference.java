/*
 * Handles this notification by passing its target ids and the config's DbHelper to Message.delete.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Message;
import com.galvotor.db.models.Notification;

public class MessageDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Message.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
