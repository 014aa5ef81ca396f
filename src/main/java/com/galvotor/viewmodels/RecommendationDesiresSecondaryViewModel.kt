/*
 * Backs a step where the user picks secondary "desires" tags and submits them. load stores the
 * config, fills the bound labels and icon URL, and, while stateData is still empty, builds a
 * RecommendationStepState off the main thread from the user's stored desire tags and the secondary
 * tag list. onNext reads that state and requires a checked leaf tag. It then sends the checked tag
 * ids to the API on a new thread and saves the returned user in the database and session. Back on
 * the main thread it restores the button and posts errorEvent or flowEvent. load must run before
 * onNext, since onNext reads the lateinit config.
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
import com.galvotor.db1.repository.FlowRepository
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs
import com.galvotor.viewstates.RecommendationStepState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendationDesiresSecondaryViewModel() : ViewModel() {

    lateinit var config: Config
    lateinit var appComponent: AppComponent

    lateinit var flowRepository: FlowRepository

    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()

    var nextBtnVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    var progressBarVisibility: ObservableInt = ObservableInt(View.GONE)

    var nextBtnLabel: ObservableField<String> = ObservableField()

    var flowEvent: MutableLiveData<ZEvent<FlowEventArgs>> = MutableLiveData()
    var errorEvent: MutableLiveData<ZEvent<String>> = MutableLiveData()

    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()

    var stateData: MutableLiveData<RecommendationStepState> = MutableLiveData()

    /**
     * Labels and the icon URL are reset on every call, but the state query only starts while
     * stateData is null, so a state that already exists keeps its tags and their checks.
     */
    fun load(config: Config) {
        this.config = config
        this.appComponent = config.appComponent

        flowRepository = appComponent.repoModule.provideFlowRepository()

        // The icon URI carries an {icon_type} placeholder that is replaced with "large"; for
        // example ".../{icon_type}.png" becomes ".../large.png".
        conferenceIconUrl.set(config.conference.icon.uri.replace("{icon_type}", "large"))

        nextBtnLabel.set(config.t(R.string.actions_next))

        titleLabel.set(config.t(R.string.resources_recommendation_desires_secondary_title))
        subtitleLabel.set(config.t(R.string.resources_recommendation_desires_secondary_subtitle))

        if (stateData.value == null) {
            Observable.create<RecommendationStepState> {
                val accountAdditionalTags = User.tagsWithPurpose(config.dbHelper, config.userId, "desires")
                // The stepExists result for the primary desires step and the user's current desire
                // tags both feed the tag query; the same user tags are also stored in the state.
                val tags = AccountTag.secondaryRecommendationTags(config.dbHelper, flowRepository.stepExists("Tag Recommendations", "/item_tag/desires_primary"), accountAdditionalTags)

                it.onNext(RecommendationStepState(tags, accountAdditionalTags))
                it.onComplete()
            }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { stateData.value = it }
        }
    }

    /**
     * Does nothing if stateData has not been filled yet, for example while the query started in
     * load is still running.
     */
    fun onNext() {
        val state = stateData.value
        if (state != null) {
            var errorMsg: String? = null
            var flowEventArgs: FlowEventArgs? = null

            var hasCheckedTag = false
            // Only leaf tags count: a checked tag that has children does not pass this check, so
            // selecting just a parent shows the error.
            for (tag in state.tags) {
                if (!tag.hasChildren() && tag.isChecked) {
                    hasCheckedTag = true
                }
            }

            if (!hasCheckedTag) {
                errorEvent.value = ZEvent("Please select at least one tag")
                return
            }

            // The button stays hidden while the request runs, and the subscriber below shows it
            // again once the callable returns.
            nextBtnVisibility.set(View.GONE)
            progressBarVisibility.set(View.VISIBLE)

            // errorMsg and flowEventArgs are captured locals written on the background thread and
            // read on the main thread after observeOn; at most one of them is set per run.
            Observable.fromCallable {
                if (!NetworkUtils.isDeviceOnline(config.context)) {
                    errorMsg = config.t(R.string.errors_no_internet)
                } else {
                    try {
                        val userService = Galvotor.getInstance(config.appConfig.apiConfig).service
                        val tagsForm = RecommendationTagsForm()

                        val tagIds = mutableSetOf<Long>()
                        // The ids come from state.checkedTags rather than from the leaf check
                        // above, and a set sends each id once.
                        state.checkedTags.forEach { tagIds.add(it.id) }

                        tagsForm.level = "secondary"
                        tagsForm.purpose = "desires"
                        tagsForm.tagIds = tagIds

                        val response = userService.updateRecommendationTags(tagsForm.body)

                        // The cast keeps the body nullable, and it is passed to the database and
                        // session without a null check.
                        val userDTO = response.body() as UserDTO?
                        User.createOrUpdate(config.dbHelper, userDTO, config.userId)
                        config.sessionManager.setUser(userDTO)

                        val args = Bundle()
                        flowEventArgs = FlowEventArgs("next", args)
                    } catch (e: GalvotorError) {
                        errorMsg = e.errorBody
                    } catch (e: Exception) {
                        errorMsg = config.t(R.string.error_try_again)
                    }
                }
            }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // This runs on the main thread because of observeOn, which is why the
                        // LiveData values are set directly.
                        nextBtnVisibility.set(View.VISIBLE)
                        progressBarVisibility.set(View.GONE)

                        if (errorMsg != null) {
                            errorEvent.value = ZEvent(errorMsg!!)
                        }

                        if (flowEventArgs != null) {
                            flowEvent.value = ZEvent(flowEventArgs!!)
                        }
                    }
        }
    }
}
