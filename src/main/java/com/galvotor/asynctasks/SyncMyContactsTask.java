/*
 * Runs the contacts network sync job on a background thread, but only for users who are not
 * anonymous. Failures are swallowed and the task returns null.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;

public class SyncMyContactsTask extends DataSyncTask {

    public SyncMyContactsTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            if( !getConfig().isAnonymousUser() ) {
                new SyncMyContactsFromNetworkJob(getConfig().getAppConfig()).execute();
            }
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
