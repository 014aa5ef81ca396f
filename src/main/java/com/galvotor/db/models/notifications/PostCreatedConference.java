/*
 * Processing a post-created notification calls Post.sync with this notification's config and
 * action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Post;

public class PostCreatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Post.sync(getConfig(), getActionTime());
    }

}
