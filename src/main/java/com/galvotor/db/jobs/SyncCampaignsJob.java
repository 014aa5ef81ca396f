/*
 * Downloads one page of campaigns changed since mLastUpdated, stores them, and records the page
 * size.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Campaign;

import java.util.List;

public class SyncCampaignsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncCampaignsJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {

        List<CampaignDTO> items = getService().campaigns(mPage, mLastUpdated).body();
        Campaign.createOrUpdate(getConfig().getDbHelper(), items);

        mSyncResult.setDownloadCount(items.size());
        if (items.isEmpty() || !isPeriodicSync()) return;
        // Only a non-empty page on a periodic job sets a time, taken from the page's last item;
        // with 3 items it is items.get(2).updatedOn.
        String lastItemUpdateTime = items.get(items.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
