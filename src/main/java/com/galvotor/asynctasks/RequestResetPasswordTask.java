/*
 * Asks the API to send a password reset for one email address on a worker thread, then reports the
 * outcome to the login help screen. doInBackground records any failure text in mError.
 * onPostExecute treats a null or empty mError as success and calls onRequestSuccess, otherwise it
 * calls onRequestFailure with that text.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvotor.activities.LoginHelpActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;

public class RequestResetPasswordTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "LogoutTask";

    private LoginHelpActivity mActivity;
    private String mEmail;
    private String mError;

    public RequestResetPasswordTask(LoginHelpActivity activity, String email) {
        mActivity = activity;
        mEmail = email;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        Config config = mActivity.getConfig();
        Galvotor zInstance = Galvotor.getInstance(config.getAppConfig().getApiConfig());

        try {
            // The call's return value is not read, so only a thrown exception marks the request as
            // failed.
            zInstance.getService().resetPassword(mEmail).run();
        }
        catch (GalvotorError zError) {
            // API errors pass on the server's error body; any other exception passes its toString
            // text to the screen.
            mError = zError.getErrorBody();
        }
        catch (Exception e) {
            mError = e.toString();
        }

        return null;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Void v) {
        if(mActivity != null) {
            if(!TextUtils.isEmpty(mError)) {
                mActivity.onRequestFailure(mError);
            }
            else {
                mActivity.onRequestSuccess();
            }
        }
    }
}
