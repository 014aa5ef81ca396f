/*
 * Fetches one page of recommendations changed since the given time, stores them, and sets the
 * download count to the page's size. The page and time are fixed per instance by the constructor.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.RecommendationDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Recommendation;

import java.util.List;

public class SyncRecommendationsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncRecommendationsJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<RecommendationDTO> rDtos = getService().recommendations(mPage, mLastUpdated).body();
        Recommendation.createOrUpdate(getConfig().getDbHelper(), rDtos);

        mSyncResult.setDownloadCount(rDtos.size());

        // With an empty page, get(size - 1) would be get(-1), so the check comes first; the last
        // entry's updatedOn is then recorded on periodic syncs.
        if (!rDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = rDtos.get(rDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
