/*
 * Downloads the session user's contacts and hands them to Item.updateMyList with the fixed values
 * 2 and 2000, then stamps the current time as the last update; no download count is set.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Item;

import java.util.List;

public class SyncMyContactsFromNetworkJob extends SyncJob {

    public SyncMyContactsFromNetworkJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List myContactDtos = getService().contacts().body();
        Item.updateMyList(getConfig().getDbHelper(), getConfig().getSession().getUserId(),
                2, 2000, myContactDtos);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
