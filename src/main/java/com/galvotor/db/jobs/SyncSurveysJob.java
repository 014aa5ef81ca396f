/*
 * Pulls every survey page into one list, then replaces the stored surveys with it in a single
 * Survey.recreate call and reports the total count and the current time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Survey;

import java.util.ArrayList;
import java.util.List;

public class SyncSurveysJob extends SyncJob {

    public SyncSurveysJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        // Collect every page until an empty one, then recreate the surveys once
        List surveyDtos = new ArrayList<>();
        int page = 1;

        // Paging starts at 1 and stops at the first empty page: pages of 10 and 5 followed by an
        // empty one give three requests and 15 surveys. An exception on any page skips the
        // recreate.
        while (true) {
            List pageSurveyDtos = getService().surveys(page).body();
            if (pageSurveyDtos.isEmpty()) {
                break;
            }
            surveyDtos.addAll(pageSurveyDtos);
            page++;
        }

        Survey.recreate(getConfig().getDbHelper(), surveyDtos);

        mSyncResult.setDownloadCount(surveyDtos.size());

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
