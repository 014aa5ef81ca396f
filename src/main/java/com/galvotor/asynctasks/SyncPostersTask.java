/*
 * Syncs posters in the background. Non-anonymous users first pull their own posters from the
 * network. Then up to five pages of posters changed since the last recorded update are fetched,
 * and finally collateral is synced. Any exception stops the remaining steps silently.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMyPostersFromNetworkJob;
import com.galvotor.db.jobs.SyncPostersJob;
import com.galvotor.db.models.Collateral;
import com.galvotor.db.models.ZSyncResult;

public class SyncPostersTask extends DataSyncTask {

    public SyncPostersTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            // Anonymous users skip their own posters but still get the general poster pages.
            if( !getConfig().isAnonymousUser() ) {
                new SyncMyPostersFromNetworkJob(getConfig().getAppConfig()).execute();
            }

            String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncPostersJob.class);

            // Stops early at the first page that downloads nothing, so one empty page ends the
            // loop.
            for( int page = 1; page <= 5; page++ ) {
                SyncJob syncPostersJob = new SyncPostersJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                syncPostersJob.execute();

                if( syncPostersJob.getDownloadCount() <= 0 ) {
                    break;
                }
            }

            // Runs only after the poster paging completes without throwing.
            Collateral.sync(getConfig().getAppConfig(), 5);
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
