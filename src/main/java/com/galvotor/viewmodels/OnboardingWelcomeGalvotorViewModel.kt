/*
 * Checks an entered email against the Galvotor service and turns the result into a flow event for
 * the onboarding screen. `load` must run first, because it sets the lateinit `config` and the
 * translated labels. `lookupEmail` hides the continue button and shows the progress bar. It then
 * does validation, the connectivity check and the network call on a new thread, and writes the
 * outcome into two local variables. Back on the main thread it restores the controls and posts
 * either an error event or a flow event.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.galvotor.R
import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorError
import com.galvotor.config.Config
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnboardingWelcomeGalvotorViewModel : ViewModel() {

    lateinit var config: Config
    var emailLabel = ObservableField<String>()
    var emailInput = ObservableField<String>()
    var continueLabel = ObservableField<String>()
    var continueBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    /**
     * Stores `config` for later use by `lookupEmail`, so calling `lookupEmail` before this would
     * fail on the uninitialized lateinit property.
     */
    fun load(config: Config) {
        this.config = config
        emailLabel.set(config.t(R.string.mapbuzz_auth_email))
        continueLabel.set(config.t(R.string.actions_continue))
    }

    /**
     * `flowArgs` and `errorMessage` are written inside the background callable and read in the
     * main-thread subscriber, which runs only after the callable completes.
     */
    fun lookupEmail() {
        var flowArgs: FlowEventArgs? = null
        var errorMessage: String? = null
        continueBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        Observable.fromCallable {
            // `TextUtils.isEmpty` is also true for null, so a field never set is treated as blank;
            // the message joins the translated field label and the "can't be blank" text with a
            // space.
            if (TextUtils.isEmpty(emailInput.get())) {
                errorMessage = config.t(R.string.mapbuzz_auth_email) + " " + config.t(R.string.errors_cant_be_blank)
                return@fromCallable
            }

            if (!NetworkUtils.isDeviceOnline(config.context)) {
                errorMessage = config.t(R.string.errors_no_internet)
                return@fromCallable
            }

            try {
                val service = Galvotor.getInstance(config.appConfig.apiConfig).service
                val user = service.lookupByEmail(emailInput.get() as String).body()
                val args = Bundle()
                args.putString("email", user.email)
                args.putString("phone", user.phone)
                args.putBoolean("active", user.active)
                args.putBoolean("accountFound", user.accountFound)

                // A missing account takes precedence over an inactive one
                val flowResult = when {
                    !user.accountFound -> "not_found"
                    !user.active -> "inactive"
                    else -> "active"
                }
                flowArgs = FlowEventArgs(flowResult, args)
            } catch (e: GalvotorError) {
                errorMessage = e.errorBody
            } catch (e: Exception) {
                errorMessage = config.t(R.string.error_try_again)
            }
        }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // The controls are restored on every outcome. `errorMessage` and `flowArgs` are never
            // both set, because each failing branch returns or throws before `flowArgs` is
            // assigned as the last step of the try. So at most one event is posted per lookup.
            continueBtnVisibility.set(View.VISIBLE)
            progressBarVisibility.set(View.GONE)
            if (errorMessage != null) errorEvent.value = ZEvent(errorMessage as String)
            if (flowArgs != null) flowEvent.value = ZEvent(flowArgs as FlowEventArgs)
        }
    }
}
