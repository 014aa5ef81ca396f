/*
 * Follows an exhibitor. When EXHIBITOR_FOLLOW already appears in the exhibitor's pending actions,
 * the router shows that exhibitor's action list. Otherwise an ExhibitorFollow action for the
 * exhibitor id is built from the app config and submitted through ActionAsyncTask.
 */
package com.galvotor.uiactions;

import android.text.TextUtils;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.actions.ExhibitorFollow;

public class ExhibitorFollowUiAction extends UiAction {

    private Exhibitor exhibitor;

    public ExhibitorFollowUiAction(BaseActivity activity, Exhibitor exhibitor) {
        super(activity);

        this.exhibitor = exhibitor;
    }

    @Override
    public void execute() {
        if (isPending()) {
            // The router receives the exhibitor id with 3, where the user actions pass 2 and the
            // event actions pass 4.
            getRouter().showActions(exhibitor.getId(), 3);
        } else {
            Action action = ExhibitorFollow.newAction(getConfig().getAppConfig(), exhibitor.getId());

            new ActionAsyncTask(action, getConfig()).zExecute();
        }
    }

    @Override
    public boolean isPending() {
        String pendingActions = exhibitor.getPendingActions();
        return !TextUtils.isEmpty(pendingActions) && pendingActions.contains(getActionType());
    }

    @Override
    public String getActionType() {
        return "EXHIBITOR_FOLLOW";
    }
}
