/*
 * Menu action that deletes a stored Action through DeleteActionAsyncTask and shows a long toast
 * when it starts. Its label is resolved through Config.
 */
package com.galvotor.uiactions;

import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.DeleteActionAsyncTask;
import com.galvotor.db.models.Action;

public class ActionDeleteUiAction extends UiAction {

    private Action mAction;

    public ActionDeleteUiAction(BaseActivity activity, Action action) {
        super(activity);

        mAction = action;
    }

    @Override
    public void execute() {
        // The toast is shown before the task starts, so it announces that deletion has begun, not
        // that it succeeded.
        Toast.makeText(getActivity(), R.string.actions_deleting, Toast.LENGTH_LONG).show();

        new DeleteActionAsyncTask().execute(mAction);
    }

    @Override
    public String getDisplayValue() {
        return getConfig().t(R.string.actions_delete);
    }
}
