/*
 * Downloads one page of events updated after mLastUpdated, stores them through
 * Event.createOrUpdate, and counts them.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Event;

import java.util.List;

public class SyncEventsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncEventsJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<EventDTO> items = getService().events(mPage, mLastUpdated).body();
        Event.createOrUpdate(getConfig().getDbHelper(), items);
        mSyncResult.setDownloadCount(items.size());
        // With items and a periodic job, the marker is the last list element's updatedOn; for a
        // 10-item page that is index 9.
        if (items.isEmpty() || !isPeriodicSync()) return;
        String lastItemUpdateTime = items.get(items.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
