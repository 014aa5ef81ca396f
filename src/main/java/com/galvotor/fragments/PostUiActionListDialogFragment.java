/*
 * Builds the action menu for one post, taken from the tag of the tapped view.
 */
package com.galvotor.fragments;

import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Post;
import com.galvotor.uiactions.PostDeleteUiAction;
import com.galvotor.uiactions.PostReportAbuseUiAction;
import com.galvotor.uiactions.PostUpdateUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class PostUiActionListDialogFragment extends UiActionListDialogFragment {
    private Post post;

    @Override
    public void initialize(View view) {
        // This must run before buildUiActions, which reads post. The view must carry a Post under
        // tag_post.
        this.post = (Post) view.getTag(R.id.tag_post);
    }

    @Override
    List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<UiAction>();

        // Owner type 2 with an owner id equal to the config user id gets edit and delete. Anyone
        // else gets report abuse, except on notes, where the list stays empty.
        if (post.getOwnerTypeId() == 2 && post.getOwnerId() == getConfig().getUserId()) {
            actions.add(new PostUpdateUiAction(getBaseActivity(), post));
            actions.add(new PostDeleteUiAction(getBaseActivity(), post.getId()));
        } else if (!post.getType().equalsIgnoreCase("note")) {
            // Notes cannot be reported for abuse
            actions.add(new PostReportAbuseUiAction(getBaseActivity(), post));
        }
        return actions;
    }
}
