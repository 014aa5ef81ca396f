/*
 * Processing a poster-created notification calls Poster.sync with this notification's config and
 * action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Poster;

public class PosterCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Poster.sync(getConfig(), getActionTime());
    }

}
