/*
 * Undoes a like locally at creation and sends the unlike on sync. Creation drops any queued
 * POST_LIKE for the post, removes the role keyed by the action's source id from the local list,
 * and lowers the stored like count.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;
import com.galvotor.db.models.Post;

public class PostUnlike extends Action {

    public static Action newAction(AppConfig config, long postId) {
        Action action = Action.newAction(config, "POST_UNLIKE");
        action.setTargetId(postId);
        action.setTargetTypeId(10);

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        DbOperation deleteOperation = DbOperation.newDelete("actions");
        deleteOperation.setSelection("actions.action_type = ? AND actions.target_id = ? AND actions.target_type_id = ?",
                new Object[]{"POST_LIKE", getTargetId(), getTargetTypeId()});
        // The local list and count change before any network call; if the later sync fails, this
        // class does not restore them.
        processOperation(getConfig().getDbHelper(), deleteOperation);

        ItemRole itemRole = ItemRole.postRoleUser(getTargetId(), 9000, getFromId());
        Item.removeFromMyList(getConfig().getDbHelper(), itemRole);

        Post.decrementLikeCount(getConfig().getDbHelper(), getTargetId());
    }

    @Override
    public void syncToNetwork() throws Exception {
        getService().unlikePost(getTargetId()).run();
    }

}
