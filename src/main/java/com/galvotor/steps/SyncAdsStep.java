/*
 * Syncs ad creatives, campaigns and placements, in that order, unless DB_DOWNLOAD holds "true".
 * Each job is given the last updated record time that ZSyncResult holds for that job's class,
 * looked up just before the job runs.
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncCampaignsJob;
import com.galvotor.db.jobs.SyncCreativesJob;
import com.galvotor.db.jobs.SyncPlacementsJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncAdsStep extends Step {

    private Config config;

    public SyncAdsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        String skipSync = config.getUserData("DB_DOWNLOAD");
        if (TextUtils.isEmpty(skipSync) || !skipSync.equals("true")) {
            // A job that throws stops the ones after it, because nothing here catches the
            // exception.
            final String lastSyncedCreatives = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncCreativesJob.class);
            (new SyncCreativesJob(config.getAppConfig(),
                    1,
                    lastSyncedCreatives)).execute();

            final String lastSyncedCampaigns = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncCampaignsJob.class);
            (new SyncCampaignsJob(config.getAppConfig(),
                    1,
                    lastSyncedCampaigns)).execute();

            final String lastSyncedPlacements = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncPlacementsJob.class);
            (new SyncPlacementsJob(config.getAppConfig(),
                    1,
                    lastSyncedPlacements)).execute();
        }
    }

}
