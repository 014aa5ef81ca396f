/*
 * Downloads update notifications and stores them with the same Notification.createOrUpdate as the
 * user's notifications, but without any anonymous-session check, then records their count and the
 * current time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Notification;

import java.util.List;

public class SyncUpdateNotificationsJob extends SyncJob {

    public SyncUpdateNotificationsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List notificationDtos = getService().updateNotifications().body();
        Notification.createOrUpdate(getConfig().getDbHelper(), notificationDtos);
        mSyncResult.setDownloadCount(notificationDtos.size());

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
