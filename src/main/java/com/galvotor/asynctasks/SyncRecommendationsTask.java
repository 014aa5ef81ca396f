/*
 * For non-anonymous users, fetches page 1 of recommendations changed since the last recorded
 * update on a background thread. Anonymous users trigger no request. Exceptions are swallowed and
 * null is returned.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncRecommendationsJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncRecommendationsTask extends DataSyncTask {

    public SyncRecommendationsTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            if( !getConfig().isAnonymousUser() ) {
                String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncRecommendationsJob.class);

                // Only the first page is requested, and its download count is not checked.
                SyncJob syncRecommendationsJob = new SyncRecommendationsJob(getConfig().getAppConfig(), 1, lastUpdatedRecordTime);
                syncRecommendationsJob.execute();
            }
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
