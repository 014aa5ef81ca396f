/*
 * Deletes a meeting by id after confirmation. execute shows a confirmation dialog with this object
 * as its handler. Only the positive answer builds a MeetingDelete action, submits it through
 * ActionAsyncTask and shows a short deleting toast. The negative answer leaves the meeting
 * untouched.
 */
package com.galvotor.uiactions;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.actions.MeetingDelete;
import com.galvotor.fragments.GenericConfirmationDialogFragment;
import com.galvotor.interfaces.ConfirmationDialogHandler;

public class MeetingDeleteUiAction extends UiAction implements ConfirmationDialogHandler {

    private static final String TAG_CONFIRMATION_DIALOG = "MeetingDeleteActionConfirmationDialog";

    /**
     * Only the id is kept, which is all the action needs to build the delete request.
     */
    private long mMeetingId;

    public MeetingDeleteUiAction(BaseActivity activity, long meetingId) {
        super(activity);

        mMeetingId = meetingId;
    }

    @Override
    public void execute() {
        showConfirmationDialog();
    }

    public void showConfirmationDialog() {
        Bundle bundle = new Bundle();
        // Title and message are resolved through Config, while the button labels are passed as
        // resource ids.
        bundle.putString("title", getConfig().t(R.string.meeting_delete));
        bundle.putString("message", getConfig().t(R.string.actions_confirmation));
        bundle.putInt("yes_res_id", R.string.actions_yes);
        bundle.putInt("no_res_id", R.string.actions_no);

        GenericConfirmationDialogFragment.newInstance(bundle, this).show(getSupportFragmentManager(), TAG_CONFIRMATION_DIALOG);
    }


    @Override
    public void onPositiveConfirmation(DialogInterface dialog, int which) {
        Action action = MeetingDelete.newAction(getConfig().getAppConfig(), mMeetingId);
        // The toast is shown right after the task is handed off, so it reports that deletion has
        // begun.
        new ActionAsyncTask(action, getConfig()).zExecute();
        Toast.makeText(getActivity(), R.string.actions_deleting, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNegativeConfirmation(DialogInterface dialog, int which) {

    }

    @Override
    public String getActionType() {
        return "MEETING_DELETE";
    }
}
