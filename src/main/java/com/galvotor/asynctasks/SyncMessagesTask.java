/*
 * Syncs messages in the background and picks the job by whether the config carries an exhibitor
 * id. Without an id it runs the general message job under its class timestamp. With an id it runs
 * the exhibitor message job under a timestamp keyed to that exhibitor. Both branches then run the
 * missing-users job. Exceptions are swallowed and null is returned.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncExhibitorMessagesJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMessagesJob;
import com.galvotor.db.jobs.SyncMissingUsersJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncMessagesTask extends DataSyncTask {

    public SyncMessagesTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            SyncJob syncMessagesJob;
            Long exhibitorId = getConfig().getExhibitorId();
            // A null exhibitor id selects the general message sync.
            if( exhibitorId == null ) {
                String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncMessagesJob.class);

                // With a bound of one, only page 1 is fetched, so the empty-page check has no
                // later page to stop.
                for( int page = 1; page <= 1; page++ ) {
                    syncMessagesJob = new SyncMessagesJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                    syncMessagesJob.execute();

                    if( syncMessagesJob.getDownloadCount() <= 0 ) {
                        break;
                    }
                }
            } else {
                // The key joins the job's simple class name and the exhibitor id. For exhibitor 42
                // it is "SyncExhibitorMessagesJob_42", so each exhibitor keeps its own cutoff.
                String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig().getDbHelper(), SyncExhibitorMessagesJob.class.getSimpleName() + "_" + exhibitorId);

                for( int page = 1; page <= 1; page++ ) {
                    syncMessagesJob = new SyncExhibitorMessagesJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                    syncMessagesJob.execute();

                    if( syncMessagesJob.getDownloadCount() <= 0 ) {
                        break;
                    }
                }
            }

            // Runs after either branch, but is skipped if an earlier job throws.
            new SyncMissingUsersJob(getConfig().getAppConfig()).execute();
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
