/*
 * Runs LoginHelper.performLogin in the background and passes its Result to the
 * LoginCallbackHandler. Success calls onAuthentication, and failure passes the payload's string
 * form to onAuthenticationFailed.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.interfaces.LoginCallbackHandler;
import com.galvotor.util.LoginHelper;

public class LoginTask extends AsyncTask<Void, Void, DataSyncTask.Result> {

    private static final String TAG = "LoginTask";

    private LoginHelper loginHelper;
    private LoginCallbackHandler handler;

    public LoginTask(LoginHelper helper, LoginCallbackHandler loginCallback) {
        this.loginHelper = helper;
        this.handler = loginCallback;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected DataSyncTask.Result doInBackground(Void... params) {
        DataSyncTask.Result res = loginHelper.performLogin();

        return res;
    }

    @Override
    protected void onCancelled() {
        // Cancellation calls this callback instead of either result callback.
        handler.onAuthenticationCancelled();
    }

    @Override
    protected void onPostExecute(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            handler.onAuthentication();
        } else {
            // toString is called on the payload, so a failed Result must carry a non-null payload.
            handler.onAuthenticationFailed(result.getResult().toString());
        }
    }
}
