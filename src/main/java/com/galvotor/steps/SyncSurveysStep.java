/*
 * Syncs surveys and their conference targets for every user, then syncs survey responses only when
 * a user is signed in.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncConferenceSurveyTargetsJob;
import com.galvotor.db.jobs.SyncSurveyResponsesJob;
import com.galvotor.db.jobs.SyncSurveysJob;

public class SyncSurveysStep extends Step {

    private Config config;

    public SyncSurveysStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        new SyncSurveysJob(config.getAppConfig()).run();
        new SyncConferenceSurveyTargetsJob(config.getAppConfig()).run();

        // make sure a user is loggedin
        if (!config.isAnonymousUser()) {
            // The arguments are constants, so every signed-in run issues the same request rather
            // than one based on stored state.
            new SyncSurveyResponsesJob(config.getAppConfig(), 1, "2001-01-01T00:00:00.000000Z").run();
        }
    }
}
