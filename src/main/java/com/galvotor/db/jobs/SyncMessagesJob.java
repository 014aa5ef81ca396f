/*
 * Fetches one page of messages changed since the given time and creates or updates them, reporting
 * the page's size as the download count.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Message;

import java.util.List;

public class SyncMessagesJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncMessagesJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<MessageDTO> messageDtos =
                getService().messages(mPage, mLastUpdated).body();
        Message.createOrUpdate(getConfig().getDbHelper(), messageDtos);

        mSyncResult.setDownloadCount(messageDtos.size());

        // Unlike the other paged jobs shown, there is no isPeriodicSync() check here: any
        // non-empty page sets the last updated time from its final entry's updatedOn.
        if (!messageDtos.isEmpty()) {
            String updatedOn = messageDtos.get(messageDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
