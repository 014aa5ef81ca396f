/*
 * Fetches all upcoming conferences without filtering, creates or updates them through the DAO, and
 * hands SyncFromNetworkJob the count and the last item's updatedOn; the constructor passes the
 * empty "{}" params string and a TTL of 5.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.SyncActionDao

class SyncUpcomingConferencesJob(
    val webService: GalvotorService,
    val conferenceDao: ConferenceDao,
    syncActionDao: SyncActionDao,
    userInitiated: Boolean = false
) :
    SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL) {

    companion object {
        const val TYPE = "SyncUpcomingConferencesJob"
        const val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        // assume ordered by "updated_on"
        val upcomingConferencesDto = webService.upcomingConferences1().body()

        conferenceDao.createOrUpdateConferences(upcomingConferencesDto)

        // An empty response returns (0, null) rather than calling last(), which would throw.
        val lastUpdatedOn = if (upcomingConferencesDto.isNotEmpty()) {
            upcomingConferencesDto.last().updatedOn
        } else {
            null
        }

        return Pair(upcomingConferencesDto.size, lastUpdatedOn)
    }
}
