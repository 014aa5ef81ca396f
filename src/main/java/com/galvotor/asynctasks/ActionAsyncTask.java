/*
 * Saves or syncs one Action on a background thread and then reports the outcome in a short toast.
 * doInBackground records any failure text in the error field, and onPostExecute reads that field
 * on the UI thread to pick between a success message, the action's own error, or the caught error.
 * The three-argument constructor can turn the toast off, and zExecute lets several of these tasks
 * run at the same time.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.util.Log;

public class ActionAsyncTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "ActionAsyncTask";

    private Action action;
    private Config config;
    /**
     * Stays null unless doInBackground sets it. onPostExecute treats null or empty as "no
     * failure".
     */
    private String error;

    private boolean showFeedback = true;

    public ActionAsyncTask(Action act, Config conf) {
        // The two-argument form sets showFeedback to true, so a toast is shown.
        this(act, conf, true);
    }

    public ActionAsyncTask(Action act, Config conf, boolean showFeedback) {
        action = act;
        config = conf;
        this.showFeedback = showFeedback;
    }

    /**
     * Runs the task on the thread pool executor instead of the
     * serial queue used by AsyncTask#execute, so tasks run in parallel.
     */
    public void zExecute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {

        Log.v(TAG, "Start action for: " + action.getTargetId());

        try {
            // A new record is saved locally before it is synced, and destroy-on-failure is
            // switched on only after that save and before the sync.
            if(action.isNewRecord()) {
                action.save();
                action.setDestroyOnFailure(true);
                action.sync();

                //if the sync didn't succeed (sync state 3), we need to let client show error
                if(action.getSyncStateId() == 3)
                    error = action.getError();
            } else {
                action.sync();
                if(action.getSyncStateId() == 3)
                    error = action.getError();
            }
        } catch (Exception e){
            // Any exception, including one thrown by save, ends the attempt, and its text becomes
            // the toast message.
            error = e.toString();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        String message;

        if(TextUtils.isEmpty(error)) {
            // With no error recorded, a destroyed action counts as success. The message is the
            // translated label for the action type followed by the success text, or a generic
            // action label when getKeyForActionType returns -1.
            if(action.isDestroyed()) {
                int key = Translation.getKeyForActionType(action.getActionType());
                message = (key != -1) ? config.t(key) + " " + config.t(R.string.actions_successful) :
                    config.t(R.string.action_one) + " " + config.t(R.string.actions_successful);
            } else {
                // When no error was recorded but the action still exists, the action's own error
                // text is shown instead of a success message.
                message = action.getError();
            }

            if(showFeedback) {
                Toast.makeText(
                        config.getContext().getApplicationContext(),
                        message,
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            if(showFeedback) {
                Toast.makeText(
                    config.getContext().getApplicationContext(),
                    error,
                    Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

}
