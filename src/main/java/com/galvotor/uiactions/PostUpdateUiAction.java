/*
 * Opens the post editor through the router with the post's id and type.
 */
package com.galvotor.uiactions;

import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Post;

public class PostUpdateUiAction extends UiAction {
    private Post post;

    public PostUpdateUiAction(BaseActivity activity, Post post) {
        super(activity);

        this.post = post;
   }

    @Override
    public void execute() {
        // post must be non-null when execute runs.
        getRouter().showPostEditor(post.getId(), post.getType());
    }

    @Override
    public String getActionType() {
        return "POST_UPDATE";
    }
}
