/*
 * Fetches one page of check-ins updated since mLastUpdated and writes them with
 * CheckIn.createOrUpdate before counting them.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.CheckIn;

import java.util.List;

public class SyncCheckInsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncCheckInsJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {

        List<CheckInDTO> items = getService().checkIns(mPage, mLastUpdated).body();
        CheckIn.createOrUpdate(getConfig().getDbHelper(), items);

        mSyncResult.setDownloadCount(items.size());
        // An empty page or a non-periodic job leaves the last-updated time unset; otherwise it is
        // the last item's updatedOn, for example the 5th of 5.
        if (items.isEmpty() || !isPeriodicSync()) return;
        String lastItemUpdateTime = items.get(items.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
