/*
 * Downloads account tags and tags and stores both. The download count covers account tags only,
 * and the time recorded is the current time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.Tag;

import java.util.List;

public class SyncAccountTagsJob extends SyncJob {

    public SyncAccountTagsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List accountTags = getService().accountTags().body();
        List tags = getService().tags().body();

        mSyncResult.setDownloadCount(accountTags.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());

        // Both lists are already fetched here, but an empty account tag list means neither list is
        // stored.
        if (accountTags.isEmpty()) return;

        AccountTag.update(getConfig().getDbHelper(), accountTags);
        Tag.update(getConfig().getDbHelper(), tags);
    }
}
