/*
 * Creates a new user from a form, adds that user as a lead for the current exhibitor, and stores
 * both records locally, reporting to LeadEditorActivity. The user is created through an API config
 * whose token has been set to null, and the same Galvotor instance then adds the lead. A non-null
 * LeadDTO means success, and otherwise onEditFailed receives mError.
 */
package com.galvotor.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.config.ApiConfigImpl;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.config.Config;
import com.galvotor.db.models.Lead;
import com.galvotor.db.models.User;

public class LeadEditorTask extends AsyncTask<Void, Void, LeadDTO> {

    private static final String TAG = "UserEditTask";

    private LeadEditorActivity mActivity;
    private Config mConfig;

    private String mError;
    private UserForm mUserForm;

    private Context mContext;

    public LeadEditorTask(LeadEditorActivity activity, UserForm userForm) {
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
        mConfig = new Config(mContext, activity.getConfig().getCurrentSession());
        mUserForm = userForm;
    }

    @Override
    protected LeadDTO doInBackground(Void... params) {

        mError = "";

        LeadDTO leadDTO = null;

        try {
            // The cast needs the app's API config to be an ApiConfigImpl. The token is cleared on
            // the object returned by getApiConfig before the client is obtained.
            ApiConfigImpl sharedApiConfig = (ApiConfigImpl) mConfig.getAppConfig().getApiConfig();
            sharedApiConfig.setToken(null);

            Galvotor galvotor = Galvotor.getInstance(sharedApiConfig);
            GalvotorService galvotorService = galvotor.getService();

            // create user
            UserDTO userDTO = galvotorService.createLeadUser(mConfig.getExhibitorId(), mUserForm.getBody()).body();

            Galvotor.getInstance(mConfig.getAppConfig().getApiConfig());

            // create lead
            leadDTO = galvotor.getService().addLead(mConfig.getExhibitorId(), userDTO.id, null).body();

            // Both local writes run only after both server calls have returned.
            Lead.createOrUpdate(mConfig.getDbHelper(), leadDTO, mConfig.getExhibitorId());
            User.createOrUpdate(mConfig.getDbHelper(), userDTO, mConfig.getUserId());
        } catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            mError = e.getErrorBody();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            // Either kind of exception before the lead is assigned leaves leadDTO null, which
            // leads to onEditFailed.
            mError = "Server unavailable. Please try later.";
        }
        return leadDTO;
    }

    @Override
    protected void onCancelled() {
        mActivity.onEditCancelled();
    }

    @Override
    protected void onPostExecute(LeadDTO leadDTO) {
        if (leadDTO != null) {
            mActivity.onEditSuccessful(leadDTO);

        } else {
            // If addLead returned a null body without throwing, mError is still the empty string
            // set at the start.
            mActivity.onEditFailed(mError);

        }
    }
}
