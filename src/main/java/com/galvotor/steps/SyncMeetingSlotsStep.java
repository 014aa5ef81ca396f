/*
 * Syncs meeting slots through SyncMeetingSlotsJob, but only for a signed-in, non-anonymous user;
 * anonymous users skip it.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;

public class SyncMeetingSlotsStep extends Step {

    private Config config;

    public SyncMeetingSlotsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        if (!config.isAnonymousUser()) {
            SyncMeetingSlotsJob job = new SyncMeetingSlotsJob(config.getAppConfig());
            job.run();
        }
    }
}
