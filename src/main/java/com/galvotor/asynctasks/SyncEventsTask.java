/*
 * Downloads changed events in up to five pages from the last recorded sync time, stopping at the
 * first page that downloads nothing. It then syncs collateral and, if a schedule observer is
 * registered, tells it to refresh all entries. Any exception silently ends the task.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.jobs.SyncEventsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.models.Collateral;
import com.galvotor.db.models.ZSyncResult;

public class SyncEventsTask extends DataSyncTask {

	public SyncEventsTask(Config config) {
		super(config);
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			String lastUpdatedRecordTimeEvents = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncEventsJob.class);
			for (int page = 1; page <= 5; page++) {
				SyncJob job = new SyncEventsJob(getConfig().getAppConfig(), page, lastUpdatedRecordTimeEvents);
				job.execute();
				if (job.getDownloadCount() <= 0) {
					break;
				}
			}
			Collateral.sync(getConfig().getAppConfig(), 5);
			// Reached only after the pages and the collateral finish, so an exception in either
			// step skips this notification.
			MyScheduleObserver callback = getConfig().getMyScheduleObserver();
			if (callback != null) {
				callback.onUpdateAll();
			}
		} catch (Exception e) {}
		return null;
	}		
}
