/*
 * Adds a poster through a background Action unless an add for it is already marked pending. When
 * it is pending, the user is routed to the poster's action list instead of starting another add.
 */
package com.galvotor.uiactions;

import android.text.TextUtils;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.actions.PosterAdd;

public class PosterAddUiAction extends UiAction {
    private Poster poster;

    public PosterAddUiAction(BaseActivity activity, Poster poster) {
        super(activity);

        this.poster = poster;
    }

    @Override
    public boolean isPending() {
        // Substring test on the poster's pending-action text. For example,
        // "POSTER_ADD,POSTER_REMOVE" contains "POSTER_ADD" and gives true, while null or empty
        // text gives false.
        String pendingActions = poster.getPendingActions();

        return !TextUtils.isEmpty(pendingActions) && pendingActions.contains(getActionType());
    }

    @Override
    public void execute() {
        if (isPending())
            getRouter().showActions(poster.getId(), 7);
        else {
            // Only reached when nothing is pending, so one add is queued per pending state.
            Action action = PosterAdd.newAction(getConfig().getAppConfig(), poster.getId());
            new ActionAsyncTask(action, getConfig()).zExecute();
        }
    }

    @Override
    public String getActionType() {
        return "POSTER_ADD";
    }
}
