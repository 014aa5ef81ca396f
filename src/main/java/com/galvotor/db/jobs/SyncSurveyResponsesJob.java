/*
 * Fetches one page of survey responses changed since the given time and creates or updates them.
 * Paging across calls is left to whoever builds each job with the next page number.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.SurveyResponseDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.SurveyResponse;

import java.util.List;

public class SyncSurveyResponsesJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncSurveyResponsesJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<SurveyResponseDTO> surveyResponseDtos = getService().surveyResponses(
                mPage, mLastUpdated).body();
        SurveyResponse.createOrUpdate(getConfig().getDbHelper(), surveyResponseDtos);

        mSyncResult.setDownloadCount(surveyResponseDtos.size());

        // On a periodic sync, a page of three responses sets the last updated record time to the
        // third one's updatedOn; an empty page leaves it unset.
        if (!surveyResponseDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = surveyResponseDtos.get(surveyResponseDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
