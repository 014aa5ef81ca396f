/*
 * Fetches maps on a worker thread by running the maps sync job for page 1 only. Any failure is
 * logged under the class tag, and the task returns null either way.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMapsJob;
import com.galvotor.util.Log;

public class SyncMapsTask extends DataSyncTask {
    private static final String TAG = "SyncMapsTask";

    public SyncMapsTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            new SyncMapsJob(getConfig().getAppConfig(), 1).execute();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return null;
    }
}
