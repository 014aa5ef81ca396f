/*
 * Fetches one conference by numeric id, stores it, and refreshes the session's copies when the
 * session's app conference or current conference has that id. It runs through
 * SyncFromNetworkJob.execute, which decides whether a sync is due and records the outcome.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.SessionManager
import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.SyncActionDao

class SyncAppConferenceJob(val webService: GalvotorService,
                           val conferenceDao: ConferenceDao,
                           val sessionManager: SessionManager,
                           syncActionDao: SyncActionDao,
                           val conferenceId: Long,
                           serverUpdatedTime: String? = null):
    SyncFromNetworkJob(syncActionDao, TYPE, "{id: $conferenceId}", false,
                       TTL, serverUpdatedTime) {

    companion object {
        /**
         * This is the same string as SyncConferenceJob.TYPE, so sync records for both jobs match
         * on type and differ only through argsJson.
         */
        @JvmField val TYPE = "SyncConferenceJob"
        @JvmField val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        val conference = webService.conference(conferenceId.toString()).body()
        conferenceDao.createOrUpdateConferences(arrayListOf(conference))
        val session = sessionManager.session()
        if (session != null) {
            if (session.appConference.id == conference.id) {
                sessionManager.setAppConference(conference)
            }
            if (session.conference.id == conference.id) {
                sessionManager.setConference(conference)
            }
        }
        return Pair(1, null)
    }

}
