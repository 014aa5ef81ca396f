/*
 * Saves the user's interest tags to the server and mirrors the returned user into the session and,
 * when ready, into the local database. The tag names are joined into one comma-separated string
 * and sent as a user update. The local row is written only once the first sync for the current
 * conference is complete.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.db.models.User;

import java.util.ArrayList;
import java.util.List;

public class UpdateInterestTagsTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "UpdateInterestTagsTask";
    private List<Tag> tags;
    private Config mConfig;

    public UpdateInterestTagsTask(BaseActivity activity, List<Tag> tags) {
        mConfig = activity.getConfig();
        this.tags = tags;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The static tag cache is cleared before the request, so it is empty even if the
            // update then fails.
            User.currentUserTags = null;

            List<String> tagStrings = new ArrayList<>();

            for( Tag tag : tags ) {
                tagStrings.add(tag.getName());
            }

            // Tags named "AI" and "Robotics" become "AI,Robotics". An empty list gives an empty
            // string.
            String tagString = StringUtils.join(tagStrings, ",");

            UserForm userForm = new UserForm();
            userForm.setTags(tagString);

            UserDTO userDTO = (UserDTO) Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService().updateUser(mConfig.getUserId(), userForm.getBody()).body();

            // The session is updated whether or not the local database is written below.
            mConfig.getSessionManager().setUser(userDTO);

            Long conferenceId = mConfig.getConferenceId();

            // Without a conference id, or before its first sync finishes, only the session holds
            // the new user.
            if( conferenceId != null && mConfig.isFirstSyncComplete(conferenceId) ) {
                User.createOrUpdate(mConfig.getDbHelper(), userDTO, mConfig.getUserId());
            }
        } catch(Exception e) {
            // Failures are logged at verbose level only, and callers are not told.
            Log.v(TAG, e.toString(), e);
        }

        return null;
    }

}
