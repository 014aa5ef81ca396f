/*
 * Backs a screen where the user picks the primary tags that describe them and sends that choice to
 * the server. load fills the bound labels and icon and, on first use, reads all primary tags and
 * the user's "describes" tags from the local database on a new thread, posting them to stateData.
 * onNext checks the choice, swaps the next button for a progress bar, sends the tag ids, saves the
 * returned user locally and in the session, then posts an error event or a "next" flow event on
 * the main thread. load must run before onNext, because onNext reads config.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorError
import com.galvotor.api.dto.UserDTO
import com.galvotor.api.forms.RecommendationTagsForm
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.db.models.AccountTag
import com.galvotor.db.models.User
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs
import com.galvotor.viewstates.RecommendationStepState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashSet

class RecommendationDescribePrimaryViewModel : ViewModel() {

    lateinit var appComponent: AppComponent
    lateinit var config: Config

    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()
    var nextBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var nextBtnLabel = ObservableField<String>()
    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()

    var stateData = MutableLiveData<RecommendationStepState>()
    var errorEvent = MutableLiveData<ZEvent<String>>()
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()

    fun load(config: Config) {
        this.config = config
        this.appComponent = config.appComponent

        // The replace is case-sensitive, so only the exact "{icon_type}" placeholder becomes
        // "large".
        conferenceIconUrl.set(config.conference.icon.uri.replace("{icon_type}", "large", false))
        nextBtnLabel.set(config.t(R.string.actions_next))
        titleLabel.set(config.t(R.string.resources_recommendation_describes_primary_title))
        subtitleLabel.set(config.t(R.string.resources_recommendation_describes_primary_subtitle))

        // Runs the database query only when no state is held yet, so a retained ViewModel keeps
        // its loaded tags instead of reading them again.
        if (stateData.value == null) {
            Observable
                    .create<RecommendationStepState> {
                        val tags = AccountTag.primaryRecommendationTags(config.dbHelper)
                        val checkedTags = User.tagsWithPurpose(config.dbHelper, config.userId, "describes")

                        // One state carries both the full tag list and the subset the user already
                        // has checked.
                        it.onNext(RecommendationStepState(tags, checkedTags))
                        it.onComplete()
                    }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state ->
                        stateData.value = state
                    }
        }
    }

    fun onNext() {
        // Before the first state arrives, stateData is null and this does nothing.
        stateData.value?.let { state ->
            var isChecked = false
            state.tags.forEach {
                // Only checked leaf tags count, so a checked parent with children does not pass
                // this check alone.
                if (!it.hasChildren() && it.isChecked) {
                    isChecked = true
                }
            }

            if (!isChecked) {
                errorEvent.value = ZEvent("Please select at least one tag")
                return@let
            }

            nextBtnVisibility.set(View.GONE)
            progressBarVisibility.set(View.VISIBLE)

            // Both values are written on the worker thread and read in the main-thread subscriber
            // after the callable ends; each path sets exactly one: offline or a caught exception
            // sets error, and success sets flowEventArgs as its last step.
            var error: String? = null
            var flowEventArgs: FlowEventArgs? = null

            Observable
                    .fromCallable {
                        if (!NetworkUtils.isDeviceOnline(config.context)) {
                            error = config.t(R.string.errors_no_internet)
                        } else {
                            try {
                                val appConfig = config.appConfig
                                val galvotorApi = Galvotor.getInstance(appConfig.apiConfig)
                                val galvotorService = galvotorApi.service

                                val form = RecommendationTagsForm()

                                // The set drops duplicate ids while keeping the order of
                                // checkedTags; ids come from checkedTags, not from tags.
                                val tagIds = LinkedHashSet<Long>()
                                state.checkedTags.forEach {
                                    tagIds.add(it.id)
                                }

                                form.level = "primary"
                                form.purpose = "describes"
                                form.tagIds = tagIds

                                val response = galvotorService.updateRecommendationTags(form.body)

                                // The body may be null and is passed on unchanged to the database
                                // and the session.
                                val user = response.body() as UserDTO?

                                User.createOrUpdate(config.dbHelper, user, config.userId)
                                config.sessionManager.setUser(user)

                                flowEventArgs = FlowEventArgs("next", Bundle())
                            } catch (e: GalvotorError) {
                                // A GalvotorError shows its error body as the message.
                                error = e.errorBody
                            } catch (e: java.lang.Exception) {
                                // Any other exception, including one from the database or session
                                // step, gets the generic retry message.
                                error = config.t(R.string.error_try_again)
                            }
                        }
                    }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The button and progress bar are restored whatever the outcome, before
                        // any event is posted.
                        nextBtnVisibility.set(View.VISIBLE)
                        progressBarVisibility.set(View.GONE)

                        error?.let { errorEvent.value = ZEvent(it) }
                        flowEventArgs?.let { flowEvent.value = ZEvent(it) }
                    }
        }
    }
}
