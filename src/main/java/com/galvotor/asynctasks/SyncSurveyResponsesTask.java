/*
 * Pulls survey responses changed since the last recorded update on a background thread, fetching
 * at most two pages. Exceptions are swallowed and null is returned.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncSurveyResponsesJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncSurveyResponsesTask extends DataSyncTask {

    public SyncSurveyResponsesTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncSurveyResponsesJob.class);

            // Page 2 is requested only if page 1 downloaded at least one record. If page 1 is
            // empty, the loop stops after one request.
            for( int page = 1; page <= 2; page++ ) {
                SyncJob syncSurveyResponsesJob = new SyncSurveyResponsesJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                syncSurveyResponsesJob.execute();

                if( syncSurveyResponsesJob.getDownloadCount() <= 0 ) {
                    break;
                }
            }
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
