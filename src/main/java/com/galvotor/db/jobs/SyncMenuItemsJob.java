/*
 * Replaces the stored menu items with the full list from the service through ZMenuItem.recreate,
 * then reports how many arrived and stamps the current time as the last update.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.ZMenuItem;

import java.util.List;

public class SyncMenuItemsJob extends SyncJob {

    public SyncMenuItemsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List menuItemDtos = getService().menuItems().body();

        ZMenuItem.recreate(getConfig().getDbHelper(), menuItemDtos);

        mSyncResult.setDownloadCount(menuItemDtos.size());

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
