/*
 * Refreshes exhibitor data on a worker thread. It syncs the user's own exhibitor list when the
 * user is not anonymous, then up to five pages of exhibitors changed since the last sync, then
 * collateral. Exceptions are swallowed.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncExhibitorsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.db.models.Collateral;
import com.galvotor.db.models.ZSyncResult;

public class SyncExhibitorsTask extends DataSyncTask {

    public SyncExhibitorsTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            if (!getConfig().isAnonymousUser()) {
                new SyncMyExhibitorsFromNetworkJob(getConfig().getAppConfig()).execute();
            }

            // Read once before the loop, so every page request uses the same starting time.
            String lastUpdatedRecordTimeExhibitors = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncExhibitorsJob.class);

            for (int page = 1; page <= 5; page++) {
                SyncJob job = new SyncExhibitorsJob(getConfig().getAppConfig(), page, lastUpdatedRecordTimeExhibitors);
                job.execute();
                // A page with zero downloads ends the loop; for example, if page 2 is empty, pages
                // 3 to 5 never run.
                if (job.getDownloadCount() <= 0) {
                    break;
                }
            }
            Collateral.sync(getConfig().getAppConfig(), 5);
        } catch (Exception e) {}
        return null;
    }
}
