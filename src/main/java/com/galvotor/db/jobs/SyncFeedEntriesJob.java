/*
 * Downloads the feed as one FeedDTO and stores it with FeedEntry.createOrUpdate.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.FeedDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.FeedEntry;

public class SyncFeedEntriesJob extends SyncJob {

    public SyncFeedEntriesJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {

        FeedDTO items = getService().feed().body();
        FeedEntry.createOrUpdate(getConfig().getDbHelper(), items);

        // The feed comes back as a single object, so the count is 1 and the time is the current
        // time.
        mSyncResult.setDownloadCount(1);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
