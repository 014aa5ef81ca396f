/*
 * A view model for a recommendation step in which the user picks secondary "describes" tags. load
 * must run first: it assigns the config, the repository and the labels. Only when no state exists
 * yet, it builds a RecommendationStepState on a new thread and publishes it to stateData on the
 * main thread. onNext reads that state and stops with an error unless a leaf tag is checked.
 * Otherwise it posts the checked tag ids to the API off the main thread, saves the returned user,
 * and reports either an error or a "next" flow event through LiveData wrapped in ZEvent.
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
import com.galvotor.api.forms.RecommendationTagsForm
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.db.models.AccountTag
import com.galvotor.db.models.Tag
import com.galvotor.db.models.User
import com.galvotor.db1.repository.FlowRepository
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs
import com.galvotor.viewstates.RecommendationStepState

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendationDescribeSecondaryViewModel : ViewModel() {
    /**
     * These lateinit fields are set only in load, so calling onNext before load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: Config
    lateinit var flowRepository: FlowRepository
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
        appComponent = config.appComponent
        flowRepository = appComponent.repoModule.provideFlowRepository()

        // Fills the size placeholder in the icon URI, so a template such as ".../{icon_type}.png"
        // becomes ".../large.png".
        conferenceIconUrl.set(config.conference.icon.uri.replace("{icon_type}", "large"))
        nextBtnLabel.set(config.t(R.string.actions_next))
        titleLabel.set(config.t(R.string.resources_recommendation_describes_secondary_title))
        subtitleLabel.set(config.t(R.string.resources_recommendation_describes_secondary_subtitle))

        // A ViewModel outlives its view, so a later call to load keeps the existing state instead
        // of querying the database again.
        if (stateData.value == null) {
            val observable: Observable<RecommendationStepState> = Observable.create(ObservableOnSubscribe { emitter ->
                val tags = User.tagsWithPurpose(config.dbHelper, config.userId, "describes")
                val secondaryTags = AccountTag.secondaryRecommendationTags(
                        config.dbHelper,
                        flowRepository.stepExists("Tag Recommendations", "/item_tag/describes_primary"),
                        tags
                )
                emitter.onNext(RecommendationStepState(secondaryTags, tags))
                emitter.onComplete()
            })

            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state ->
                        stateData.value = state
                    }
        }
    }

    fun onNext() {
        // If the background load has not yet delivered a state, a tap does nothing.
        stateData.value?.let { state ->
            var error: String? = null
            var newEvent: FlowEventArgs? = null
            // Only tags without children count, so a checked parent whose children are all
            // unchecked still leaves buildable false.
            val buildable = state.tags.filter { !it.hasChildren() }.any { it.isChecked }

            if (!buildable) {
                errorEvent.value = ZEvent("Please select at least one tag")
                return
            }

            // Hides the button while the request runs so the step cannot be submitted twice; the
            // subscriber shows it again.
            nextBtnVisibility.set(View.GONE)
            progressBarVisibility.set(View.VISIBLE)

            Observable.fromCallable {
                val ids: MutableSet<Long> = mutableSetOf()

                if (NetworkUtils.isDeviceOnline(config.context)) {
                    try {
                        val apiConfig = config.getAppConfig().getApiConfig()
                        val service = Galvotor.getInstance(apiConfig).service
                        val form = RecommendationTagsForm()

                        for (tag in state.checkedTags) {
                            ids.add(tag.id)
                        }

                        form.level = "secondary"
                        form.purpose = "describes"
                        form.tagIds = ids

                        val response = service.updateRecommendationTags(form.body).body()

                        // The returned user is written to the database and the session before the
                        // "next" event is prepared.
                        User.createOrUpdate(config.dbHelper, response, config.userId)
                        config.sessionManager.setUser(response)

                        newEvent = FlowEventArgs("next", Bundle())
                    } catch (e: GalvotorError) {
                        error = e.errorBody
                    } catch (e: Exception) {
                        error = config.t(R.string.error_try_again)
                    }
                } else {
                    error = config.t(R.string.errors_no_internet)
                }

            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs after both success and failure, so the button always comes back and exactly
                // one of the two events fires.
                nextBtnVisibility.set(View.VISIBLE)
                progressBarVisibility.set(View.GONE)

                error?.let {
                    errorEvent.value = ZEvent(it)
                }

                newEvent?.let {
                    flowEvent.value = ZEvent(it)
                }
            }
        }
    }
}
