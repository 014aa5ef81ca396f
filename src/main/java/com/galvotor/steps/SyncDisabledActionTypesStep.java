/*
 * Runs SyncDisabledActionTypesJob for the app config every time, with no DB_DOWNLOAD or user
 * checks.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncDisabledActionTypesJob;

public class SyncDisabledActionTypesStep extends Step {

    private Config config;

    public SyncDisabledActionTypesStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        SyncDisabledActionTypesJob job = new SyncDisabledActionTypesJob(config.getAppConfig());
        job.execute();
    }
}
