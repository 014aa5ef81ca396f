/*
 * Handles this notification by calling Message.sync with its config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Message;
import com.galvotor.db.models.Notification;

public class MessageReceived extends Notification {

    @Override
    public void process() throws Exception {
        Message.sync(getConfig(), getActionTime());
    }

}
