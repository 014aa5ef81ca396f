/*
 * Runs a SyncCurrentUserTask built from Config to sync the current user.
 */
package com.galvotor.steps;

import com.galvotor.asynctasks.SyncCurrentUserTask;
import com.galvotor.config.Config;

public class SyncCurrentUserStep extends Step {

    private Config config;

    public SyncCurrentUserStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        SyncCurrentUserTask task = new SyncCurrentUserTask(config);
        task.execute();
    }
}
