/*
 * Builds notification setting sync jobs for callers to run; nothing here runs them.
 */
package com.galvotor.db1.repository

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.NotificationSettingDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.syncjob.SyncJobManager
import com.galvotor.db1.syncjob.SyncNotificationSettingsJob

class NotificationSettingRepository(
    val webService: GalvotorService,
    val notificationSettingDao: NotificationSettingDao,
    val syncActionDao: SyncActionDao,
    val syncJobManager: SyncJobManager
) {
    /**
     * serverUpdatedTime defaults to null and is passed to the job as given, together with the web
     * service and both DAOs.
     */
    fun syncNotificationSettingsJob(
        serverUpdatedTime: String? = null
    ): SyncNotificationSettingsJob {
        return SyncNotificationSettingsJob(
            webService,
            notificationSettingDao,
            syncActionDao,
            serverUpdatedTime
        )
    }
}
