/*
 * Looks up a user by email on the server, adds that user as a lead for the current exhibitor, and
 * stores both records in the local database. The outcome goes back to LeadEditorActivity on the UI
 * thread: a non-null LeadDTO means success and null means failure. The task builds its own Config
 * from the application context and the activity's current session.
 */
package com.galvotor.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.Lead;
import com.galvotor.db.models.User;

import java.util.HashMap;

public class AddLeadByEmailTask extends AsyncTask<Void, Void, LeadDTO> {

    private static final String TAG = "UserEditTask";

    private LeadEditorActivity mActivity;
    private Config mConfig;

    private String mError;
    private String mEmail;

    private HashMap<String, String> mParams;

    private Context mContext;

    public AddLeadByEmailTask(LeadEditorActivity activity, String email) {
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
        mConfig = new Config(mContext, activity.getConfig().getCurrentSession());
        mEmail = email;
    }

    @Override
    protected LeadDTO doInBackground(Void... params) {

        mError = "";

        LeadDTO leadDTO = null;

        try {
            GalvotorService galvotorService = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();

            // The lookup passes null as the first argument and the email as the second. The
            // returned user's id is then used for addLead.
            UserDTO userDTO = galvotorService.user(null, mEmail).body();
            leadDTO = galvotorService.addLead(mConfig.getExhibitorId(), userDTO.id, null).body();

            // Both local writes happen only after both server calls have returned, with the lead
            // stored before the user.
            Lead.createOrUpdate(mConfig.getDbHelper(), leadDTO, mConfig.getExhibitorId());
            User.createOrUpdate(mConfig.getDbHelper(), userDTO, mConfig.getUserId());

        } catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            // A server error keeps its response body. Any other exception gets a fixed message.
            mError = e.getErrorBody();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            mError = "Server unavailable. Please try later.";
        }
        // Stays null if a server call throws first. If a later database write throws instead, the
        // lead already fetched is still returned and reported as success.
        return leadDTO;
    }

    @Override
    protected void onCancelled() {
        mActivity.onAddByEmailCancelled();
    }

    @Override
    protected void onPostExecute(LeadDTO leadDTO) {
        if (leadDTO != null) {
            mActivity.onEditSuccessful(leadDTO);

        } else {
            // The failure callback receives the email that could not be added.
            mActivity.onAddByEmailFailed(mEmail);

        }
    }
}
