/*
 * Downloads all survey targets and stores them under the session's conference id, passing 1 as a
 * fixed argument.
 */
package com.galvotor.db.jobs;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.SurveyTarget;

import java.util.List;

public class SyncConferenceSurveyTargetsJob extends SyncJob {

    public SyncConferenceSurveyTargetsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List surveys = getService().surveyTargets().body();
        // Neither a download count nor a last-updated time is set on mSyncResult here.
        SurveyTarget.createOrUpdate(
                getConfig().getDbHelper(),
                getConfig().getSession().getConferenceId(),
                1,
                surveys);
    }
}
