/*
 * Fetches a page of creatives changed since mLastUpdated, passing null as the call's middle
 * argument, and stores them.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Creative;

import java.util.List;

public class SyncCreativesJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncCreativesJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {

        List<CreativeDTO> items = getService().creatives(mPage, null, mLastUpdated).body();
        Creative.createOrUpdate(getConfig().getDbHelper(), items);

        mSyncResult.setDownloadCount(items.size());
        // The page is stored even when it is empty; the time is set only for a non-empty periodic
        // page, from its last item.
        if (items.isEmpty() || !isPeriodicSync()) return;
        String lastItemUpdateTime = items.get(items.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
