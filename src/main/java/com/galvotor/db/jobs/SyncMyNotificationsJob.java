/*
 * For a non-anonymous session, downloads the user's notifications, creates or updates them, and
 * records the count and current time. For an anonymous session it makes no request and leaves the
 * result untouched.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Notification;

import java.util.List;

public class SyncMyNotificationsJob extends SyncJob {

    public SyncMyNotificationsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        if (! getConfig().getSession().isAnonymousUser()) {
            List notificationDtos =
                    getService().myNotifications().body();
            Notification.createOrUpdate(getConfig().getDbHelper(), notificationDtos);
            mSyncResult.setDownloadCount(notificationDtos.size());

            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
        }
    }
}
