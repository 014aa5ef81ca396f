/*
 * Refreshes attendee data on a worker thread. It syncs the user's own contacts when the user is
 * not anonymous, then users changed since the last sync, page by page, then collateral. Any
 * exception is logged and stops the remaining steps.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.db.jobs.SyncUsersJob;
import com.galvotor.db.models.Collateral;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.util.Log;

public class SyncAttendeesTask extends DataSyncTask {

	public SyncAttendeesTask(Config config) {
		super(config);
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			// Connections
			if (!getConfig().isAnonymousUser()) {
				new SyncMyContactsFromNetworkJob(getConfig().getAppConfig()).execute();
			}

			// Users
			String usersLastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncUsersJob.class);
			// Fetches at most five pages, all using the same timestamp read once before the loop,
			// and stops at the first page that downloads nothing.
			for (int page = 1; page <= 5; page++) {
				SyncJob job = new SyncUsersJob(getConfig().getAppConfig(), page, usersLastUpdatedAt);
				job.execute();
				if (job.getDownloadCount() <= 0) {
					break;
				}
			}
			Collateral.sync(getConfig().getAppConfig(), 5);
		} catch (Exception e) {
			Log.e("SyncAttendeesTask", e.toString(), e);
		}
		return null;
	}
}
