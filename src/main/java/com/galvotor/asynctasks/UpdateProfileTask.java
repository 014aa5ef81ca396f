/*
 * Sends a profile update for one user and reports the outcome to the owning profile activity on
 * the UI thread. On success the returned user is saved to the local database and to the config. On
 * failure an error message is prepared and passed to the activity's failure callback. A null
 * result is the signal for failure.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.activities.UserProfileActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.util.Log;

public class UpdateProfileTask extends AsyncTask<Void, Void, UserDTO> {

    private static final String TAG = "UpdateProfileTask";
    private UserProfileActivity mActivity;
    private Config mConfig;
    private Galvotor mClient;
    private long mUserId;
    private UserForm mForm;
    private String mError;

    public UpdateProfileTask(UserProfileActivity activity, long userId, UserForm form) {
        mActivity = activity;
        mConfig = activity.getConfig();
        mForm = form;

        mClient = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig());
        mUserId = userId;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected UserDTO doInBackground(Void... params) {
        // The error is reset on every run, so a message from an earlier run cannot leak into this
        // one.
        mError = "";
        UserDTO userDTO = null;

        try {
            userDTO = (UserDTO) mClient.getService().updateUser(mUserId, mForm.getBody()).body();

            User.createOrUpdate(mConfig.getDbHelper(), userDTO, mConfig.getUserId());

            mConfig.setUser(userDTO);
        } catch(GalvotorError e) {
            userDTO = null;
            Log.e(TAG, e.toString(), e);
            mError = e.getErrorBody();

            if( TextUtils.isEmpty(mError) ) {
                mError = e.toString();
            }
        } catch(Exception e) {
            // Other exceptions leave userDTO as whatever was assigned before the throw, and report
            // a localized try-again message.
            mError = mConfig.t(R.string.errors_try_again);
        }

        return userDTO;
    }

    @Override
    protected void onCancelled() {
        // Cancellation goes to its own activity callback, not to the failure path.
        mActivity.onUpdateCancelled();
    }

    @Override
    protected void onPostExecute(UserDTO result) {
        // Any non-null result counts as success.
        if( result != null ) {
            mActivity.onUpdateSuccessful();
        } else {
            mActivity.onUpdateFailed(mError);
        }
    }

}
