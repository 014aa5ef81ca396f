/*
 * Menu action that hands an existing Action to ActionAsyncTask again, together with this action's
 * Config. It is labelled with the retry string.
 */
package com.galvotor.uiactions;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;

public class ActionRetryUiAction extends UiAction {

    private Action mAction;

    public ActionRetryUiAction(BaseActivity activity, Action action) {
        super(activity);

        mAction = action;
    }

    @Override
    public void execute() {
        // The same Action object is resubmitted; no new Action is built here.
        new ActionAsyncTask(mAction, getConfig()).zExecute();
    }

    @Override
    public String getDisplayValue() {
        return getConfig().t(R.string.actions_retry);
    }
}
