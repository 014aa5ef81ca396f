/*
 * Reports a post as abusive at once, with no confirmation step. It shows a long toast, then builds
 * a report Action for the post's id and runs it on an ActionAsyncTask.
 */
package com.galvotor.uiactions;

import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Post;
import com.galvotor.db.models.actions.PostReportAbuse;

public class PostReportAbuseUiAction extends UiAction {
    private Post post;

    public PostReportAbuseUiAction(BaseActivity activity, Post post) {
        super(activity);

        this.post = post;
    }

    @Override
    public void execute() {
        // The toast comes before the action is built, so it appears whatever the task's result.
        Toast.makeText(getActivity(), R.string.actions_post_reporting, Toast.LENGTH_LONG).show();

        Action action = PostReportAbuse.newAction(getConfig().getAppConfig(), post.getId());
        new ActionAsyncTask(action, getConfig()).zExecute();
    }

    @Override
    public String getActionType() {
        return "POST_REPORT_ABUSE";
    }
}
