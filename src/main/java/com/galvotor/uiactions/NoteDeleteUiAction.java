/*
 * Deletes a note only after the user confirms. execute shows a generic confirmation dialog with
 * this object as its handler. A positive answer builds a note-delete Action for the stored id,
 * runs it on an ActionAsyncTask and shows a short toast, while a negative answer does nothing.
 */
package com.galvotor.uiactions;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.actions.NoteDelete;
import com.galvotor.fragments.GenericConfirmationDialogFragment;
import com.galvotor.interfaces.ConfirmationDialogHandler;

public class NoteDeleteUiAction extends UiAction implements ConfirmationDialogHandler {
    /**
     * Fragment tag under which the dialog is added to the activity's fragment manager.
     */
    private static final String TAG_CONFIRMATION_DIALOG = "NoteDeleteActionConfirmationDialog";

    public NoteDeleteUiAction(BaseActivity activity, long noteId) {
        super(activity);

        mNoteId = noteId;
    }

    @Override
    public void execute() {
        showConfirmationDialog();
    }

    private long mNoteId;

    /**
     * Title and message are translated through Config before they go into the bundle, while the
     * yes and no labels are passed as raw string resource ids.
     */
    public void showConfirmationDialog() {
        Bundle fragmentArgs = new Bundle();

        fragmentArgs.putString("title", getConfig().t(R.string.actions_note_delete));
        fragmentArgs.putString("message", getConfig().t(R.string.actions_confirmation));
        fragmentArgs.putInt("yes_res_id", R.string.actions_yes);
        fragmentArgs.putInt("no_res_id", R.string.actions_no);

        GenericConfirmationDialogFragment fragment = GenericConfirmationDialogFragment.newInstance(fragmentArgs, this);
        fragment.show(getSupportFragmentManager(), TAG_CONFIRMATION_DIALOG);
    }

    @Override
    public void onPositiveConfirmation(DialogInterface dialog, int which) {
        // The toast follows straight after the task is started and does not depend on any result
        // from it.
        Action action = NoteDelete.newAction(getConfig().getAppConfig(), mNoteId);
        new ActionAsyncTask(action, getConfig()).zExecute();
        Toast.makeText(getActivity(), R.string.actions_deleting, Toast.LENGTH_SHORT).show();
    }

    /**
     * Declining needs no work here: the note is left as it is.
     */
    @Override
    public void onNegativeConfirmation(DialogInterface dialog, int which) {

    }

    @Override
    public String getActionType() {
        return "NOTE_DELETE";
    }
}
