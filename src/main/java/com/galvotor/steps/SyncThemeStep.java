/*
 * Delegates to SyncThemeJob built from the app config; any exception the job throws reaches the
 * step's caller.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncThemeJob;

public class SyncThemeStep extends Step {

    private Config config;

    public SyncThemeStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        new SyncThemeJob(config.getAppConfig()).execute();
    }
}
