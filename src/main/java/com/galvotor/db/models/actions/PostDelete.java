/*
 * Removes a post from the local store when the action is created, and on sync deletes it through
 * the service.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Post;

public class PostDelete extends Action {

    public static Action newAction(AppConfig config, long postId) {
        Action action = Action.newAction(config, "POST_DELETE");
        action.setTargetId(postId);
        action.setTargetTypeId(10);

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        // Local deletion does not wait for the network, so the post leaves the store before the
        // sync runs.
        Post.delete(getConfig().getDbHelper(), getTargetId());
    }

    @Override
    public void syncToNetwork() throws Exception {
        getService().deletePost(getTargetId()).run();
    }

}
