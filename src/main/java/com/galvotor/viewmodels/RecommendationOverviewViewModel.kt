/*
 * Backs a fixed overview step of the recommendation flow. load fills the bound labels and the
 * conference icon URL from config. onContinue hides the continue button, shows the progress bar
 * and posts a "next" FlowEventArgs with an empty Bundle. No work runs off the main thread, and
 * nothing in this class sets errorEvent.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

class RecommendationOverviewViewModel() : ViewModel() {

    lateinit var config: Config
    lateinit var appComponent: AppComponent

    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()

    var continueBtnVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    var progressBarVisibility: ObservableInt = ObservableInt(View.GONE)


    var continueBtnLabel: ObservableField<String> = ObservableField()

    var flowEvent: MutableLiveData<ZEvent<FlowEventArgs>> = MutableLiveData()
    var errorEvent: MutableLiveData<ZEvent<String>> = MutableLiveData()

    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()

    fun load(config: Config) {
        this.config = config
        this.appComponent = config.appComponent

        // The {icon_type} placeholder in the icon URI is replaced with "large", as in the other
        // recommendation step.
        conferenceIconUrl.set(config.conference.icon.uri.replace("{icon_type}", "large"))

        continueBtnLabel.set(config.t(R.string.actions_continue))

        titleLabel.set(config.t(R.string.resources_recommendation_overview_title))
        subtitleLabel.set(config.t(R.string.resources_recommendation_overview_subtitle))
    }

    /**
     * After the event is posted, the button stays hidden and the progress bar stays visible,
     * because nothing in this class resets them.
     */
    fun onContinue() {
        continueBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        var args = Bundle()
        flowEvent.value = ZEvent(FlowEventArgs("next", args))
    }
}
