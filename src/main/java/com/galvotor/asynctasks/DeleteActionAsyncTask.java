/*
 * Destroys the first Action passed to execute on a background thread, and logs and discards any
 * exception.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.db.models.Action;
import com.galvotor.util.Log;

public class DeleteActionAsyncTask extends AsyncTask<Action, Void, Void> {

    private static final String TAG = "DeleteActionAsyncTask";

    @Override
    protected Void doInBackground(Action... actions) {

        try {
            // Only actions[0] is used. Calling with no arguments throws here, and that exception
            // is caught and logged.
            actions[0].destroy();
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return null;
    }

}
