/*
 * Syncs leads, then missing users, then up to two pages of post notes. This runs only when forced
 * or when more than fifteen minutes have passed since the last recorded update for leads.
 * Exceptions silently end the task.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncLeadsJob;
import com.galvotor.db.jobs.SyncMissingUsersJob;
import com.galvotor.db.jobs.SyncPostNotesJob;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.api.utils.DateUtils;

public class SyncLeadsTask extends DataSyncTask {

    /**
     * Fifteen minutes in milliseconds: 1000 × 60 × 15 = 900,000.
     */
    public static final long MIN_DELAY = 1000 * 60 * 15L;

    /**
     * The constructor always overwrites this default.
     */
    private boolean forceSync = true;

	public SyncLeadsTask(Config config, boolean forceSync) {
		super(config);
        this.forceSync = forceSync;
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {

            long prevSync = DateUtils.getTimeMillis(ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncLeadsJob.class));
            long curSync = DateUtils.getTimeMillis(DateUtils.getCurrentTime());
            // Example: if the last record was at 10:00 and it is now 10:10, the gap is 600,000 ms,
            // so nothing runs unless forced; at 10:16 the gap of 960,000 ms passes the threshold.
            if (forceSync || (curSync - prevSync > MIN_DELAY)) {
                new SyncLeadsJob(getConfig().getAppConfig()).execute();
                new SyncMissingUsersJob(getConfig().getAppConfig()).execute();

                String lastUpdatedRecordTimePostNotes = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncPostNotesJob.class);
                // Post notes are capped at two pages, stopping early at the first page that
                // downloads nothing.
                for (int page = 1; page <= 2; page++) {
                    SyncJob job = new SyncPostNotesJob(getConfig().getAppConfig(), page, lastUpdatedRecordTimePostNotes);
                    job.execute();
                    if (job.getDownloadCount() <= 0) {
                        break;
                    }
                }
            }
		} catch (Exception e) {}
		return null;
	}
}
