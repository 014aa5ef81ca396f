/*
 * Fetches every past conference from the web service with no filter, upserts them through the DAO,
 * and returns how many arrived along with the last one's updatedOn for SyncFromNetworkJob.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.SyncActionDao

class SyncPastConferencesJob(
    val webService: GalvotorService,
    val conferenceDao: ConferenceDao,
    syncActionDao: SyncActionDao,
    userInitiated: Boolean = false
) :
    SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL) {

    companion object {
        const val TYPE = "SyncPastConferencesJob"
        const val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        // assume ordered by "updated_on"
        val pastConferencesDto = webService.pastConferences1().body()

        conferenceDao.createOrUpdateConferences(pastConferencesDto)

        // With three items the pair is (3, the third item's updatedOn); an empty list gives (0,
        // null), because last() would throw on it.
        val lastUpdatedOn = if (pastConferencesDto.isNotEmpty()) {
            pastConferencesDto.last().updatedOn
        } else {
            null
        }

        return Pair(pastConferencesDto.size, lastUpdatedOn)
    }
}
