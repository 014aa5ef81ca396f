/*
 * Refreshes the signed-in user's own record on a worker thread by running the main-user sync job;
 * anonymous sessions skip it. Failures are logged, and the task always returns null without any UI
 * callback.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMainUserJob;
import com.galvotor.util.Log;

public class SyncCurrentUserTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "SyncCurrentUserTask";

    private Config mConfig;

    public SyncCurrentUserTask(Config config) {
        mConfig = config;
    }


    @Override
    protected Void doInBackground(Void... params) {

            try {
                if (!mConfig.isAnonymousUser()) {
                    new SyncMainUserJob(mConfig.getAppConfig()).execute();
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
            return null;
        }
    }
