/*
 * Exposes conference lists as reactive streams paired with the state of the background sync jobs
 * that fill them. Each list request reads from the local DAO, starts the matching sync jobs
 * through the job manager as a side effect, and merges the DAO stream with the pending sync
 * actions for those job names. Which sync runs depends on the search request: no terms, or
 * autocomplete mode, runs the broad list sync plus the updated-conferences sync, while concrete
 * terms run a filtered job. Job factory methods only build jobs; the sync methods also hand them
 * to the job manager.
 */
package com.galvotor.db1.repository

import android.arch.lifecycle.LiveData

import com.galvotor.api.GalvotorService
import com.galvotor.db1.Resource
import com.galvotor.db1.SessionManager
import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.syncjob.SyncConferenceJob
import com.galvotor.db1.syncjob.SyncConferencesJob
import com.galvotor.db1.syncjob.SyncJobManager
import com.galvotor.db1.syncjob.SyncPastConferencesByFiltersJob
import com.galvotor.db1.syncjob.SyncPastConferencesJob
import com.galvotor.db1.syncjob.SyncUpcomingConferencesByFiltersJob
import com.galvotor.db1.syncjob.SyncUpcomingConferencesJob
import com.galvotor.db1.vo.ConferenceDay
import com.galvotor.db1.vo.ConferenceListItem
import com.galvotor.db1.vo.SearchRequest
import com.galvotor.db1.vo.SyncAction

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class ConferenceRepository(
        val webService: GalvotorService,
        val conferenceDao: ConferenceDao,
        val syncActionDao: SyncActionDao,
        val syncJobManager: SyncJobManager,
        val isExhibitorApp: Boolean
) {

    // Combines the conference list with the state of the pending sync actions of the given types
    fun conferences(conferencesFlowable: Flowable<List<ConferenceListItem>>, syncActionTypes: List<String>): Flowable<Resource<List<ConferenceListItem>>> {
        val syncFlow = syncActionDao.pendingActionsWithState(syncActionTypes)
        // combineLatest emits only once both streams have emitted, then again whenever either
        // changes, pairing the newest list with the newest triple; the triple's three parts fill
        // the Resource's first three arguments.
        return Flowable.combineLatest(conferencesFlowable, syncFlow, BiFunction<List<ConferenceListItem>,Triple<Resource.State,String?,List<SyncAction>>,Resource<List<ConferenceListItem>>> { conferences, result ->
            Resource(result.first, result.second, result.third, conferences)
        })
    }

    fun conferenceDays(conferenceId: Long): LiveData<List<ConferenceDay>> {
        return conferenceDao.conferenceDays(conferenceId)
    }

    //region Upcoming Conferences
    fun upcomingConferences(searchRequest: SearchRequest): Flowable<Resource<List<ConferenceListItem>>> {
        // Each string equals the name of a job class this list can start; pending actions of these
        // types feed the Resource state.
        val syncActionNames = arrayListOf(
                "SyncConferencesJob",
                "SyncUpcomingConferencesJob",
                "SyncUpcomingConferencesByFiltersJob")

        val conferencesFlow = conferenceDao.upcomingConferenceListItems(searchRequest.terms)
        // Every call starts a sync, not just the first subscription; refresh is false, so the jobs
        // are not marked user-initiated.
        syncUpcomingConferences(false, searchRequest)
        return conferences(conferencesFlow, syncActionNames)
    }

    fun syncUpcomingConferences(refresh: Boolean = false, searchRequest: SearchRequest) {
        if (searchRequest.terms.isNullOrBlank() || searchRequest.autocomplete) {
            // Resolves to the no-argument overload, which always passes false for userInitiated,
            // so refresh reaches only the updated-conferences job.
            syncUpcomingConferences()
            syncUpdatedConferences(refresh)
        } else {
            // terms is non-null here because isNullOrBlank returned false; for example, terms
            // "kotlin" with autocomplete false takes this branch.
            syncUpcomingConferencesByTerms(refresh, searchRequest.terms!!)
        }
    }

    fun syncUpcomingConferencesJob() = SyncUpcomingConferencesJob(webService, conferenceDao, syncActionDao, false)
    fun syncUpcomingConferences() {
        syncJobManager.runJob(syncUpcomingConferencesJob())
    }

    fun syncUpcomingConferencesByFiltersJob(userInitiated: Boolean = false, terms: String) = SyncUpcomingConferencesByFiltersJob(webService, conferenceDao, terms, syncActionDao, userInitiated)
    fun syncUpcomingConferencesByTerms(refresh: Boolean = false, terms: String) {
        syncJobManager.runJob(syncUpcomingConferencesByFiltersJob(refresh, terms))
    }
    //endregion Upcoming Conferences

    //region Past Conferences
    fun pastConferences(searchRequest: SearchRequest): Flowable<Resource<List<ConferenceListItem>>> {
        val syncActionNames = arrayListOf(
                "SyncConferencesJob",
                "SyncPastConferencesJob",
                "SyncPastConferencesByFiltersJob")

        val conferencesFlow = conferenceDao.pastConferenceListItems(searchRequest.terms)

        // Same sync-then-observe sequence as upcomingConferences, using the past job names.
        syncPastConferences(false, searchRequest)
        return conferences(conferencesFlow, syncActionNames)
    }

    fun syncPastConferences(refresh: Boolean = false, searchRequest: SearchRequest) {
        if (searchRequest.terms.isNullOrBlank() || searchRequest.autocomplete) {
            syncPastConferences()
            syncUpdatedConferences(refresh)
        } else {
            // Non-null for the same reason as in the upcoming branch; refresh becomes the job's
            // userInitiated flag.
            syncPastConferencesByTerms(refresh, searchRequest.terms!!)
        }
    }

    fun syncPastConferencesByFiltersJob(userInitiated: Boolean = false, terms: String) = SyncPastConferencesByFiltersJob(webService, conferenceDao, terms, syncActionDao, userInitiated)
    fun syncPastConferencesByTerms(refresh: Boolean = false, terms: String) {
        syncJobManager.runJob(syncPastConferencesByFiltersJob(refresh, terms))
    }

    fun syncPastConferencesJob() = SyncPastConferencesJob(webService, conferenceDao, syncActionDao, false)
    fun syncPastConferences() {
        syncJobManager.runJob(syncPastConferencesJob())
    }
    //endregion Past Conferences

    //region Conferences
    fun syncConferencesJob(userInitiated: Boolean = false) = SyncConferencesJob(webService, conferenceDao, syncActionDao, userInitiated)
    fun syncUpdatedConferences(refresh: Boolean = false) {
        syncJobManager.runJob(syncConferencesJob(refresh))
    }

    /**
     * Only builds the job; the caller must hand it to the job manager to run it.
     */
    fun syncConferenceJob(conferenceSlug: String, sessionManager: SessionManager, lastMod: String? = null, userInitiated: Boolean = false) =
            SyncConferenceJob(webService, conferenceDao, sessionManager, syncActionDao, conferenceSlug, lastMod, userInitiated)
    //endregion Conferences

}
