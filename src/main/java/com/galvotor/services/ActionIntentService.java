/*
 * Background job that sends one stored action to the server. enqueueWork queues an Intent carrying
 * conference_id and action_id. onHandleWork then opens that conference's session and database
 * through a new Config, loads the action and calls sync on it.
 */
package com.galvotor.services;

import android.content.Context;
import android.content.Intent;

import com.galvotor.api.Session;
import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.util.Log;

/**
 * Sends one saved action (e.g. a recommendation accept / reject / review) to the server in the background.
 */
public class ActionIntentService extends GalvotorJobIntentService {
    public static final String TAG = "ActionIntentService";

    // Unique job ID for this service.
    static final int JOB_ID = 4001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ActionIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            long conferenceId = intent.getLongExtra("conference_id", -1);
            long actionId = intent.getLongExtra("action_id", -1);
            // -1 is the default for a missing extra, so a job lacking either id ends without doing
            // anything.
            if (conferenceId == -1 || actionId == -1) return;

            Session session = getSessionForConferenceId(conferenceId);
            Config config = new Config(getApplicationContext(), session);

            Action action = Action.findById(config.getDbHelper(), actionId);
            if (action != null) {
                // The action gets the app config before sync runs.
                action.setConfig(config.getAppConfig());
                action.sync();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the job still ends normally and nothing here
            // retries it.
            Log.e(TAG, e.toString(), e);
        }
    }
}
