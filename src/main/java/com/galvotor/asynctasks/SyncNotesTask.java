/*
 * Pulls notes changed since the last recorded notes update on a background thread. Exceptions are
 * swallowed and the task returns null.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncNotesJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncNotesTask extends DataSyncTask {

    public SyncNotesTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncNotesJob.class);

            // With a bound of one, this loop makes a single request, whatever the download count.
            for( int page = 1; page <= 1; page++ ) {
                SyncJob syncNotesJob = new SyncNotesJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                syncNotesJob.execute();

                if( syncNotesJob.getDownloadCount() <= 0 ) {
                    break;
                }
            }
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
