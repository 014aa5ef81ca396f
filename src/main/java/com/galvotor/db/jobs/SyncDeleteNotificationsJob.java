/*
 * Downloads notification records from the delete-notifications call and passes them to
 * Notification.createOrUpdate.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Notification;

import java.util.List;

public class SyncDeleteNotificationsJob extends SyncJob {

    public SyncDeleteNotificationsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List dtos = getService().deleteNotifications().body();
        Notification.createOrUpdate(getConfig().getDbHelper(), dtos);
        mSyncResult.setDownloadCount(dtos.size());
        // The time is the current time, not a record's, so it is set even when the list is empty.
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
