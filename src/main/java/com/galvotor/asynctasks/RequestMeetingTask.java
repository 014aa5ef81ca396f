/*
 * Saves a meeting through the remote API on a worker thread and then opens it. An id of -1 creates
 * a new meeting and any other id updates that meeting. onPreExecute shows a progress dialog keyed
 * by TAG. doInBackground stores the server's copy locally, tells the schedule observer and records
 * either the result or an error message. onPostExecute hides the same dialog, then either routes
 * to the saved meeting and closes the editor, or shows the error in a toast. The constructor reads
 * Config from the activity, so the activity must be non-null when the task is built.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.MeetingEditorActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.forms.MeetingForm;
import com.galvotor.config.Config;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.models.Meeting;
import com.galvotor.util.Router;

import java.util.HashMap;

public class RequestMeetingTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "RequestMeetingTask";

    private MeetingEditorActivity mActivity;
    private Config mConfig;
    private HashMap<String, String> mParams;
    private MeetingDTO mResultMeeting;
    /**
     * -1 selects the create call; any other value is the id passed to the update call.
     */
    private long mMeetingId;
    private MeetingForm mMeetingForm;
    /**
     * Filled only in the catch blocks and shown as the toast text when the task fails.
     */
    private String mError;

    public RequestMeetingTask(MeetingEditorActivity activity, long meetingId, MeetingForm meetingForm) {
        mActivity = activity;
        mConfig = mActivity.getConfig();

        mMeetingId = meetingId;
        mMeetingForm = meetingForm;
    }

    @Override
    public void onPreExecute() {
        if(mActivity != null) {
            mActivity.showProgressDialog(TAG, mConfig.t(R.string.actions_saving));
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        GalvotorService service = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();
        boolean success = true;

        try {
            MeetingDTO meeting;
            if(mMeetingId == -1) {
                meeting = service.createMeeting(mMeetingForm.getBody(), mConfig.getExhibitorId())
                        .body();
            }
            else {
                meeting = service.updateMeeting(mMeetingId, mMeetingForm.getBody(), mConfig.getExhibitorId())
                        .body();
            }

            // Kept in a field because onPostExecute, on the UI thread, needs its id to open the
            // saved meeting.
            mResultMeeting = meeting;
            Meeting.createOrUpdate(mConfig.getDbHelper(), meeting, mConfig.getAppConfig().getSession());

            MyScheduleObserver myScheduleObserver = mConfig.getMyScheduleObserver();
            if (myScheduleObserver != null) {
                // The observer gets the negated meeting id, and onPostExecute routes with the same
                // negated id, so both uses share one sign convention.
                myScheduleObserver.onAdd(-mResultMeeting.id);
            }
        }
        catch (GalvotorError zError) {
            Log.e(TAG, zError.toString(), zError);
            // For client errors the server's error body reaches the user as-is; any other API
            // failure shows the generic translated retry message.
            if(zError.isClientError()) {
                mError = zError.getErrorBody();
            }
            else {
                mError = mConfig.t(R.string.errors_try_again);
            }
            success = false;
        }
        catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            mError = mConfig.t(R.string.errors_try_again);
            success = false;
        }

        return success;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (mActivity != null) {
            mActivity.hideDialog(TAG);

            // On success the router opens the saved meeting first, then finish removes the editor
            // so going back does not return to it.
            if(success) {
                Router router = new Router(mActivity);
                router.showMeeting(-mResultMeeting.id);
                mActivity.finish();
            }
            else {
                Toast.makeText(mActivity, mError, Toast.LENGTH_LONG).show();
            }
        }
    }
}
