/*
 * Pulls one page of collateral newer than mLastUpdated into the local database and reports how
 * many items came back.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.CollateralDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Collateral;

import java.util.List;

public class SyncCollateralJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncCollateralJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {

        List<CollateralDTO> items = getService().collateral(mPage, mLastUpdated).body();
        Collateral.createOrUpdate(getConfig().getDbHelper(), items);

        mSyncResult.setDownloadCount(items.size());
        if (items.isEmpty() || !isPeriodicSync()) return;
        // Reached only when the page has items and the job is periodic; the time is the final
        // item's updatedOn.
        String lastItemUpdateTime = items.get(items.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
