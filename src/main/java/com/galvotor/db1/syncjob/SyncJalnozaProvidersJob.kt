/*
 * Fetches the provider list from the web service, passes it whole to the DAO's replace method, and
 * reports the item count back to SyncFromNetworkJob.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.JalnozaDao
import com.galvotor.db1.dao.SyncActionDao

class SyncJalnozaProvidersJob(
    val webService: GalvotorService,
    val jalnozaDao: JalnozaDao,
    syncActionDao: SyncActionDao,
    userInitiated: Boolean = false
) :
    SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL) {

    companion object {
        const val TYPE = "SyncJalnozaProvidersJob"
        const val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        val providersDto = webService.jalnozaProviders1().body()

        jalnozaDao.replaceJalnozaProviders(providersDto)

        // Only the count is reported; no last-updated value is passed back, unlike the conference
        // jobs.
        return Pair(providersDto.size, null)
    }
}
