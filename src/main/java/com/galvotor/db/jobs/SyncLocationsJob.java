/*
 * Downloads one page of features changed since mLastUpdated, stores them via
 * Feature.createOrUpdate, and records the page size.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Feature;

import java.util.List;

public class SyncLocationsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncLocationsJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {

        List<FeatureDTO> features = getService().features(mPage, mLastUpdated).body();
        Feature.createOrUpdate(getConfig().getDbHelper(), features);

        mSyncResult.setDownloadCount(features.size());
        // An empty page or a non-periodic job stops here. Otherwise the last feature's updatedOn
        // becomes the time, for example index 19 of a 20-item page.
        if (features.isEmpty() || !isPeriodicSync()) return;
        String lastItemUpdateTime = features.get(features.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
