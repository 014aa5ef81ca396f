/*
 * Fetches one page of placements changed since the given time, stores them, and sets the download
 * count to that page's size, so an empty page reports zero.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.PlacementDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Placement;

import java.util.List;

public class SyncPlacementsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncPlacementsJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<PlacementDTO> placementDtos = getService().placements(mPage, mLastUpdated).body();
        Placement.createOrUpdate(getConfig().getDbHelper(), placementDtos);

        mSyncResult.setDownloadCount(placementDtos.size());

        // For a page of 50 placements on a periodic sync, the updatedOn of the entry at index 49
        // becomes the last updated record time.
        if (!placementDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = placementDtos.get(placementDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
