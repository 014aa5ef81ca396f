/*
 * Processing a post-deleted notification passes the notification's target ids and database helper
 * to Post.delete.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Post;

public class PostDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Post.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
