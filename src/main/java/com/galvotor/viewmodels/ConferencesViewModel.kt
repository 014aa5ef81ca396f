/*
 * Serves upcoming and past conference lists as LiveData, fed by the conference repository and
 * driven by a shared search subject. Each load method builds a pipeline that starts from the
 * current searchRequest, waits out bursts of requests, drops repeats and switches to the
 * repository stream for the latest request. Results are delivered on the main thread. search and
 * autocompleteSearch replace searchRequest and push it to every active pipeline. consumeError uses
 * consumedErrors to hand out each sync action error only once, at most one per second.
 */
package com.galvotor.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import com.galvotor.application.GalvotorApplication
import com.galvotor.db1.Resource
import com.galvotor.db1.vo.ConferenceListItem
import com.galvotor.db1.vo.SearchRequest

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ConferencesViewModel(app: Application) : AndroidViewModel(app) {
    private val appComponent = (getApplication<Application>() as GalvotorApplication).appComponent
    private val conferenceRepository = appComponent.repoModule.provideConferenceRepository()

    /**
     * A PublishSubject delivers only requests sent after subscribing, so each pipeline uses
     * startWith to begin from the current searchRequest.
     */
    private val searchSubject = PublishSubject.create<SearchRequest>()
    var searchRequest = SearchRequest(null, false)
    val consumedErrors = mutableListOf<SyncActionLog>()

    val pastConferencesResource = MutableLiveData<Resource<List<ConferenceListItem>>>()
    val upcomingConferencesResource = MutableLiveData<Resource<List<ConferenceListItem>>>()

    fun loadUpcomingConferences() {
        // Once the LiveData holds a value, no new subscription is made. Within the pipeline,
        // debounce emits a request only after 300 ms with no newer one, and switchMap drops the
        // stream of an outdated request. An error ends the pipeline and is stored as
        // Resource.error built from the throwable's text.
        if (upcomingConferencesResource.value == null) {
            searchSubject
                .startWith(searchRequest)
                .toFlowable(BackpressureStrategy.BUFFER)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap {searchRequest -> conferenceRepository.upcomingConferences(searchRequest).subscribeOn(Schedulers.io()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> upcomingConferencesResource.value = result },
                          { error -> upcomingConferencesResource.value = Resource.error(error.toString()) })
        }
    }

    fun loadPastConferences() {
        // Same pipeline as the upcoming list, but it queries pastConferences and also logs errors
        // with Timber.
        if (pastConferencesResource.value == null) {
            searchSubject
                .startWith(searchRequest)
                .toFlowable(BackpressureStrategy.BUFFER)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap {searchRequest -> conferenceRepository.pastConferences(searchRequest).subscribeOn(Schedulers.io()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> pastConferencesResource.value = result },
                           { error ->
                               Timber.e(error)
                               pastConferencesResource.value = Resource.error(error.toString())
                           })
        }
    }

    // Returns the next not yet shown sync action error, or the plain error when there are no error actions.
    fun consumeError(resource: Resource<List<ConferenceListItem>>): String? {
        if (resource.state != Resource.State.ERROR) return null

        val lastDisplayedVo = consumedErrors.findLast { it.displayed == true }

        // The most recent display acts as a throttle. If it was at t=0 and this runs at t=600
        // while actions are pending, the result is null. At t=1200, the first pending action's
        // error is returned and logged with the current time.
        if ((lastDisplayedVo == null || System.currentTimeMillis() - lastDisplayedVo.displayTime > 1000) &&
            resource.errorActions.isNotEmpty()) {

            // Actions whose isFinishOutdated() is true are skipped, as are actions already in
            // consumedErrors, so each action's error is returned at most once.
            with(resource.errorActions.filter { act -> !act.isFinishOutdated() && consumedErrors.none { it.syncAction == act } }) {
                if (this.isNotEmpty()) {
                    val nextToShow = first()
                    consumedErrors.add(SyncActionLog(nextToShow, displayed = true, displayTime = System.currentTimeMillis()))
                    return nextToShow.error
                }
            }
        } else {
            // A plain error is returned only when the resource has no error actions; a null or
            // blank error gives null.
            if (resource.errorActions.isEmpty() && !resource.error.isNullOrBlank()) {
                return resource.error
            }
        }
        return null
    }

    //region Sync call forwarders

    fun onRefreshUpcomingConferences() {
        // The sync uses the current searchRequest, so the refreshed data matches the active
        // filter.
        conferenceRepository.syncUpcomingConferences(true, searchRequest)
    }

    fun onRefreshPastConferences() {
        conferenceRepository.syncPastConferences(true, searchRequest)
    }

    //endregion Sync call forwarders

    fun autocompleteSearch(terms: String) {
        // searchRequest is set before onNext, so a later load call starts from these terms.
        searchRequest = SearchRequest(terms, true)
        searchSubject.onNext(searchRequest)
    }

    fun search(terms: String) {
        searchRequest = SearchRequest(terms, false)
        searchSubject.onNext(searchRequest)
    }
}
