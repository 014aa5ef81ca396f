/*
 * Runs the leaderboard sync job once on a worker thread; any exception is discarded and no Result
 * is produced.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncLeaderboardJob;

public class SyncLeaderboardTask extends DataSyncTask {

    public SyncLeaderboardTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            new SyncLeaderboardJob(getConfig().getAppConfig()).execute();
        } catch (Exception e) {}
        return null;
    }
}
