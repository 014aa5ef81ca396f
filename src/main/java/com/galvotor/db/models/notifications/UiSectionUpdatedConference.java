/*
 * Handles this notification by calling UiSection.sync with the notification's config and action
 * time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.UiSection;

public class UiSectionUpdatedConference extends Notification {
    @Override
    public void process() throws Exception {
        UiSection.sync(getConfig(), getActionTime());
    }
}
