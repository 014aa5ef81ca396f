/*
 * Syncs the leaderboard by calling run on a SyncLeaderboardJob, rather than execute as the other
 * job steps do.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncLeaderboardJob;

public class SyncLeaderboardStep extends Step {

    private Config config;

    public SyncLeaderboardStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        SyncLeaderboardJob job = new SyncLeaderboardJob(config.getAppConfig());
        job.run();
    }
}
