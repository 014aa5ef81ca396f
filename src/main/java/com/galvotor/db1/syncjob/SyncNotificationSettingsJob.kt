/*
 * Syncs notification settings by fetching them from the web service, replacing the stored set
 * through the DAO, and returning the count. Unlike the other jobs here, it forwards an optional
 * serverUpdatedTime to SyncFromNetworkJob and uses a TTL of 1440.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.NotificationSettingDao
import com.galvotor.db1.dao.SyncActionDao

class SyncNotificationSettingsJob(
    val webService: GalvotorService,
    val notificationSettingDao: NotificationSettingDao,
    syncActionDao: SyncActionDao,
    serverUpdatedTime: String? = null,
    userInitiated: Boolean = false
) :
    SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL, serverUpdatedTime) {

    companion object {
        const val TYPE = "SyncNotificationSettingsJob"
        const val TTL = 1440
    }

    override fun sync(): Pair<Int, String?> {
        val notificationSettingsDto = webService.notificationSettings1().body()

        notificationSettingDao.replace(notificationSettingsDto)

        return Pair(notificationSettingsDto.size, null)
    }
}
