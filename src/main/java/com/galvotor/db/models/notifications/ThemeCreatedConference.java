/*
 * Processing a theme-created notification calls Theme.sync with this notification's config and
 * action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Theme;

public class ThemeCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Theme.sync(getConfig(), getActionTime());
    }

}
