/*
 * Saves an Action locally and hands it to ActionIntentService by enqueuing work that carries the
 * conference id and the action id. Unlike ActionAsyncTask it gives the user no feedback, and
 * exceptions are only logged.
 */
package com.galvotor.asynctasks;

import android.content.Intent;
import android.os.AsyncTask;

import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.services.ActionIntentService;
import com.galvotor.util.Log;

public class RecommendationActionAsyncTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "ActionAsyncTask";

    private Action action;
    private Config config;

    public RecommendationActionAsyncTask(Action act, Config conf) {
        action = act;
        config = conf;
    }

    /**
     * Runs the task on the thread pool executor instead of the
     * serial queue used by AsyncTask#execute, so tasks run in parallel.
     */
    public void zExecute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // The action is saved first, and its id is read for the intent only afterwards.
            action.save();

            Intent actionIntent = new Intent(config.getContext(), ActionIntentService.class);
            // The service receives the conference and the action through these two extras.
            actionIntent.putExtra("conference_id", config.getConferenceId());
            actionIntent.putExtra("action_id", action.id);
            ActionIntentService.enqueueWork(config.getContext(), actionIntent);

        } catch (Exception e){
            // A failed save or enqueue is only logged, and no callback or toast follows.
            Log.e(TAG, e.toString(), e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
    }

}
