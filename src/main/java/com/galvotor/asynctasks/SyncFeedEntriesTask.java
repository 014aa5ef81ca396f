/*
 * Runs the feed entries sync job once on a worker thread, ignoring any exception and returning
 * null.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncFeedEntriesJob;

public class SyncFeedEntriesTask extends DataSyncTask {

	public SyncFeedEntriesTask(Config config) {
		super(config);
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			new SyncFeedEntriesJob(getConfig().getAppConfig()).execute();
		} catch (Exception e) {}
		return null;
	}
}
