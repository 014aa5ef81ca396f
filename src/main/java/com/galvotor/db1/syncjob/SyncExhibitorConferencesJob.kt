/*
 * Incrementally syncs exhibitor conferences the same way as the general conference list: it
 * fetches from the stored cursor, upserts, and hands back the count plus the newest cursor. Its
 * own TYPE keeps its cursor separate from SyncConferencesJob's, even though both jobs use argsJson
 * "{}".
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.SyncActionDao

class SyncExhibitorConferencesJob(val webService: GalvotorService,
                                  val conferenceDao: ConferenceDao,
                                  syncActionDao: SyncActionDao,
                                  userInitiated: Boolean = false):
        SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated,
                           TTL) {

    companion object {
        @JvmField val TYPE = "SyncExhibitorConferencesJob"
        @JvmField val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        val conferences = webService.exhibitorConferences(1, lastUpdated()).body()
        conferenceDao.createOrUpdateConferences(conferences)
        val lastUpdated = if (conferences.isEmpty()) null else conferences.last().updatedOn
        return Pair(conferences.size, lastUpdated)
    }

}
