/*
 * Processing a poster-add-self notification calls Poster.syncMyPosters with this notification's
 * config and action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Poster;

public class PosterAddSelf extends Notification {

    @Override
    public void process() throws Exception {
        Poster.syncMyPosters(getConfig(), getActionTime());
    }

}
