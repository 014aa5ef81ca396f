/*
 * Upcoming-conference twin of the past-by-terms job: it fetches conferences matching terms,
 * upserts them through the DAO, and returns the count with the final item's updatedOn. Each
 * distinct terms value produces its own params string for SyncFromNetworkJob, so "ai" and "ml"
 * give different {terms: ...} strings.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.SyncActionDao

class SyncUpcomingConferencesByFiltersJob(
    val webService: GalvotorService,
    val conferenceDao: ConferenceDao,
    val terms: String,
    syncActionDao: SyncActionDao,
    userInitiated: Boolean = false
) :
    SyncFromNetworkJob(syncActionDao, TYPE, "{terms: \"$terms\"}", userInitiated, TTL) {

    companion object {
        const val TYPE = "SyncUpcomingConferencesByFiltersJob"
        const val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        // assume ordered by "updated_on"
        val upcomingConferencesDto = webService.upcomingConferencesByTerms1(terms).body()

        conferenceDao.createOrUpdateConferences(upcomingConferencesDto)

        // This guard keeps last() from throwing when no conference matches the terms.
        val lastUpdatedOn = if (upcomingConferencesDto.isNotEmpty()) {
            upcomingConferencesDto.last().updatedOn
        } else {
            null
        }

        return Pair(upcomingConferencesDto.size, lastUpdatedOn)
    }
}
