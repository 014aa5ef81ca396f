/*
 * Syncs posts and then post likes in the background, and can skip both when the last recorded post
 * update is recent. A forced run always syncs. An unforced run syncs only when more than MIN_DELAY
 * has passed since the stored update time. Errors are logged, not silently dropped.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncPostLikesJob;
import com.galvotor.db.jobs.SyncPostsJob;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.util.Log;

public class SyncPostsTask extends DataSyncTask {

    /**
     * The initializer is always overwritten, because both constructors assign this field.
     */
    private boolean forceSync = true;

    /**
     * Two minutes in milliseconds: 2 × 60 × 1000 = 120000.
     */
    public static final long MIN_DELAY = 2 * 60 * 1000;

    /*
     * Only sync posts once per 2 minutes (the min delay). If force sync is set to true in the constructor, sync
     * immediately.
     */
    public SyncPostsTask(Config config, boolean forceSync) {
        super(config);

        this.forceSync = forceSync;
    }

    public SyncPostsTask(Config config) {
        // The one-argument form always forces a sync.
        this(config, true);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncPostsJob.class);

            long lastModifiedTime = DateUtils.getTimeMillis(lastUpdatedRecordTime);
            long currentTime = DateUtils.getTimeMillis(DateUtils.getCurrentTime());

            // Example for an unforced run: a last update 90000 ms ago gives 90000 > 120000, which
            // is false, so nothing runs. At 150000 ms ago it syncs. Exactly 120000 also skips.
            if( forceSync || currentTime - lastModifiedTime > MIN_DELAY ) {
                // A bound of one means a single page of posts.
                for( int page = 1; page <= 1; page++ ) {
                    SyncJob syncPostsJob = new SyncPostsJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                    syncPostsJob.execute();

                    if( syncPostsJob.getDownloadCount() <= 0 ) {
                        break;
                    }
                }

                // Likes are synced only on runs that also synced posts.
                new SyncPostLikesJob(getConfig().getAppConfig()).execute();
            }
        } catch(Exception e) {
            Log.e(getClass().getName(), e.toString(), e);
        }

        return null;
    }

}
