/*
 * Adds a user to contacts. When the user's pending actions already include CONTACT_ADD, it opens
 * that user's action list through the router rather than queuing a duplicate. Otherwise it builds
 * a ContactAdd action for the user id and submits it through ActionAsyncTask.
 */
package com.galvotor.uiactions;

import android.text.TextUtils;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.User;
import com.galvotor.db.models.actions.ContactAdd;

public class ContactAddUiAction extends UiAction {

    private User user;

    public ContactAddUiAction(BaseActivity activity, User user) {
        super(activity);

        this.user = user;
    }

    @Override
    public void execute() {
        if (isPending()) {
            getRouter().showActions(user.getId(), 2);
        } else {
            Action action = ContactAdd.newAction(getConfig().getAppConfig(), user.getId());

            new ActionAsyncTask(action, getConfig()).zExecute();
        }
    }

    @Override
    public boolean isPending() {
        String pendingActions = user.getPendingActions();
        // Null or empty pending text counts as nothing pending.
        return !TextUtils.isEmpty(pendingActions) && pendingActions.contains(getActionType());
    }

    @Override
    public String getActionType() {
        return "CONTACT_ADD";
    }
}
