/*
 * Logs out through the handler's session manager in the background and reports success or failure
 * to the same handler. With a null handler, no logout is attempted and no callback runs.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.interfaces.LogoutCallbackHandler;
import com.galvotor.services.NotificationSyncService;

public class LogoutTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "LogoutTask";

    private LogoutCallbackHandler mHandler;
    private boolean mRemoveAnonymousUser;

    public LogoutTask(LogoutCallbackHandler handler, boolean removeAnonymousUser) {
        mHandler = handler;
        mRemoveAnonymousUser = removeAnonymousUser;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Starts as false, so an exception from logout still leads to the failure callback.
        Boolean result = false;

        if (mHandler != null) {
            try {
                // The anonymous-user flag and NotificationSyncService.class are passed through to
                // logout.
                result = mHandler.sessionManager().logout(mRemoveAnonymousUser, NotificationSyncService.class);
            } catch (Exception e) { }
        }
        return result;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (mHandler != null) {
            // Only a true result from logout reaches onLogoutSuccess.
            if (result) mHandler.onLogoutSuccess();
            else mHandler.onLogoutFailure();
        }
    }
}
