/*
 * Runs SyncTranslationsJob with the app config; any exception the job throws passes straight to
 * whoever executes the step.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncTranslationsJob;

public class SyncTranslationsStep extends Step {

    private Config config;

    public SyncTranslationsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        new SyncTranslationsJob(config.getAppConfig()).execute();
    }
}
