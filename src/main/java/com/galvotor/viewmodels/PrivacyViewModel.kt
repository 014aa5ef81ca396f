/*
 * Records the user's agreement to the privacy terms with the Galvotor service and signals the next
 * onboarding step. `load` must run first, since it fills the lateinit `config` and `appComponent`
 * and prepares the conference icon URL and button label. `done` follows the same pattern as the
 * email lookup: it swaps the button for a progress bar, checks connectivity and calls the service
 * on a new thread, then restores the controls on the main thread and posts one error or flow
 * event.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.api.GalvotorError
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrivacyViewModel : ViewModel() {

    lateinit var config: Config
    lateinit var appComponent: AppComponent
    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var doneBtnLabel = ObservableField<String>()
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config) {
        this.config = config
        appComponent = config.appComponent
        val imageObj = config.conference.icon
        // The icon URI holds a literal `{icon_type}` placeholder, which is filled with "large"
        // here.
        conferenceIconUrl.set(imageObj.uri.replace("{icon_type}", "large"))
        doneBtnLabel.set(config.t(R.string.actions_privacy_agree))
    }

    fun done() {
        var flowArgs: FlowEventArgs? = null
        var errorMessage: String? = null
        doneBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        Observable.fromCallable {
            if (!NetworkUtils.isDeviceOnline(config.context)) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }

            try {
                // The service is built for the current session, and the response body is
                // discarded. Reaching the next line only means the call did not throw.
                appComponent.networkModule.provideGalvotorService(config.getCurrentSession()).privacyAgree().body()
                // Success always moves the flow to "next" with an empty Bundle.
                flowArgs = FlowEventArgs("next", Bundle())
            } catch (e: GalvotorError) {
                errorMessage = e.errorBody
            } catch(e: Exception) {
                errorMessage = config.t(R.string.error_try_again)
            }
        }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // As in the email lookup, at most one of `errorMessage` or `flowArgs` is set, so at
            // most one event fires.
            doneBtnVisibility.set(View.VISIBLE)
            progressBarVisibility.set(View.GONE)
            if (errorMessage != null) errorEvent.value = ZEvent(errorMessage as String)
            if (flowArgs != null) flowEvent.value = ZEvent(flowArgs as FlowEventArgs)
        }
    }
}
