/*
 * Sends a new password and its confirmation to the server in the background and reports the
 * outcome to ChangePasswordActivity. doInBackground returns true only when the request ran without
 * throwing. Otherwise mError holds the text that is passed to onUpdateFailed.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.activities.ChangePasswordActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;

public class ChangePasswordTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "UpdateProfileTask";

    private ChangePasswordActivity mActivity;
    private Galvotor mClient;
    private String mError;

    private String mNewPassword;
    private String mConfirmPassword;

    public ChangePasswordTask(ChangePasswordActivity activity,
                              String newPassword,
                              String confirmPassword
    ) {
        mActivity = activity;
        mNewPassword = newPassword;
        mConfirmPassword = confirmPassword;
        // The client is taken from the activity's API config on the thread that builds the task,
        // before the task runs.
        mClient = Galvotor.getInstance(mActivity.getConfig().getAppConfig().getApiConfig());
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        mError = "";

        boolean passwordUpdated = false;

        try {
            GalvotorService galvotorService = mClient.getService();

            // Failure is signalled only by an exception from run(). Reaching the next line means
            // the update counts as done.
            galvotorService.changePassword(mNewPassword, mConfirmPassword).run();
            passwordUpdated = true;

        } catch (GalvotorError e) {
            // A GalvotorError yields the server's error body. Any other exception yields a fixed
            // message.
            mError = e.getErrorBody();
        } catch (Exception e) {
            mError = "Server unavailable. Please try later.";
        }
        return passwordUpdated;
    }

    @Override
    protected void onCancelled() {
        // If the task is cancelled, the activity hears about it through this callback instead of
        // onPostExecute.
        mActivity.onUpdateCancelled();
    }

    @Override
    protected void onPostExecute(Boolean passwordUpdated) {
        if (passwordUpdated) {
            mActivity.onUpdateSuccessed(passwordUpdated);
        } else {
            mActivity.onUpdateFailed(mError);
        }
    }
}
