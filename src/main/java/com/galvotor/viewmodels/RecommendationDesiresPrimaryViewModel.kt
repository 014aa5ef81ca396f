/*
 * Runs a recommendation step where the user picks primary "desires" tags. load sets the labels and
 * conference icon URL from the config. If no state is held yet, it reads the primary tags and the
 * user's desire tags from the local database on a new thread and publishes them through stateData.
 * onNext needs at least one checked leaf tag. It then swaps the next button for a progress bar,
 * sends the checked tag ids to the API off the main thread and saves the returned user. Back on
 * the main thread it restores the button and emits either an error event or a "next" flow event.
 * load must run before onNext, because config is lateinit.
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
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendationDesiresPrimaryViewModel : ViewModel() {
    lateinit var config: Config
    lateinit var appComponent: AppComponent
    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()
    var nextBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var nextBtnLabel = ObservableField<String>()
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()
    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()
    var stateData = MutableLiveData<RecommendationStepState>()

    fun load(config: Config) {
        this.config = config
        this.appComponent = config.appComponent

        // Fills the template's {icon_type} placeholder, so ".../{icon_type}.png" becomes
        // ".../large.png".
        val cauriConfig = config.conference.icon.uri.replace("{icon_type}", "large")
        conferenceIconUrl.set(cauriConfig)
        nextBtnLabel.set(config.t(R.string.actions_next))
        titleLabel.set(config.t(R.string.resources_recommendation_desires_primary_title))
        subtitleLabel.set(config.t(R.string.resources_recommendation_desires_primary_subtitle))

        // A later call to load keeps the state already held, including any checks the user made,
        // instead of reading the database again.
        if (stateData.value == null)
        {
            val observableDataSource = Observable.create(
                    ObservableOnSubscribe<RecommendationStepState> { emitter ->
                        val tags = AccountTag.primaryRecommendationTags(config.dbHelper)
                        val userTags = User.tagsWithPurpose(config.dbHelper, config.userId, "desires")
                        val state = RecommendationStepState(tags, userTags)
                        emitter.onNext(state)
                        emitter.onComplete()
                    }
            )

            observableDataSource
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state -> stateData.value = state }
        }
    }

    /**
     * Does nothing until load has published a state.
     */
    fun onNext() {
        stateData.value?.let { state ->
            var ztError: String? = null
            var flowEventArgs: FlowEventArgs? = null
            var hasSelectedTags = false

            // Only checked tags without children count, so a checked parent with no checked child
            // fails the check below.
            state.tags.forEach { tag ->
                if (!tag.hasChildren() && tag.isChecked)
                {
                    hasSelectedTags = true
                }
            }

            if (!hasSelectedTags) {
                // Returns before the button is hidden, so the screen stays usable after this
                // error.
                errorEvent.value = ZEvent<String>("Please select at least one tag")
                return
            }

            nextBtnVisibility.set(View.GONE)
            progressBarVisibility.set(View.VISIBLE)

            // The callable writes ztError or flowEventArgs, and the main-thread subscriber reads
            // them once it finishes. Each path sets exactly one of them: offline and both catch
            // blocks set ztError, and success sets flowEventArgs as its last step.
            Observable.fromCallable {
                if (!NetworkUtils.isDeviceOnline(config.context)) {
                    ztError = config.t(R.string.errors_no_internet)
                } else {
                    try {
                        val galvotor = Galvotor.getInstance(config.appConfig.apiConfig)
                        val service = galvotor.service

                        // A set, so duplicate ids from checkedTags are sent once.
                        val tagIds = mutableSetOf<Long>()
                        state.checkedTags.forEach { tag ->
                            tagIds.add(tag.id)
                        }
                        val recommendationTagsForm = RecommendationTagsForm()
                        with (recommendationTagsForm) {
                            level = "primary"
                            purpose = "desires"
                            setTagIds(tagIds)
                        }
                        // The nullable result goes unchanged to both the database write and the
                        // session.
                        val userDTO: UserDTO? = service.updateRecommendationTags(recommendationTagsForm.body).body()

                        User.createOrUpdate(config.dbHelper, userDTO, config.userId)
                        config.sessionManager.setUser(userDTO)
                        val bundle = Bundle()
                        flowEventArgs = FlowEventArgs("next", bundle)
                    } catch(e: GalvotorError) {
                        ztError = e.errorBody
                    } catch(e: Exception) {
                        ztError = config.t(R.string.error_try_again)
                    }
                }
            }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs after every outcome, so the button always comes back and the
                        // progress bar always hides.
                        nextBtnVisibility.set(View.VISIBLE)
                        progressBarVisibility.set(View.GONE)
                        ztError?.let {
                            errorEvent.value = ZEvent<String>(it)
                        }
                        flowEventArgs?.let {
                            flowEvent.value = ZEvent<FlowEventArgs>(it)
                        }
                    }
        }
    }
}
