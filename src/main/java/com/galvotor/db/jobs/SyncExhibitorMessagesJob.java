/*
 * Downloads one page of messages for the session's exhibitor, changed since mLastUpdated, and
 * stores them.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Message;

import java.util.List;

public class SyncExhibitorMessagesJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncExhibitorMessagesJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {

        Long exhibitorId = getConfig().getSession().getExhibitorId();
        // Without an exhibitor no request is made and the download count stays unset.
        if (exhibitorId == null) return;

        List<MessageDTO> items = getService().exhibitorMessages(mPage, mLastUpdated, exhibitorId).body();
        Message.createOrUpdate(getConfig().getDbHelper(), items);

        mSyncResult.setDownloadCount(items.size());
        // Unlike the other paged jobs, there is no isPeriodicSync check here: any non-empty page
        // sets the time from its last item.
        if (items.isEmpty()) return;
        String lastItemUpdateTime = items.get(items.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);
    }
}
