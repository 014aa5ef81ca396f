/*
 * Runs SyncMyPostersFromNetworkJob once on a background thread. Any exception is swallowed, and
 * callers get a null result with nothing to inspect.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMyPostersFromNetworkJob;

public class SyncMyPostersTask extends DataSyncTask {

    public SyncMyPostersTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            new SyncMyPostersFromNetworkJob(getConfig().getAppConfig()).execute();
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
