/*
 * Looks up an email for the onboarding welcome screen and turns the answer into either a flow
 * event or an error event. lookupEmail hides the continue button and shows a progress bar. It then
 * checks the input and the network and calls the API on a new thread, keeping the results in local
 * variables. These are published on the main thread, where the button and progress bar are
 * restored. load must be called first, because config is lateinit.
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
import com.galvotor.api.dto.OnboardingUserDTO
import com.galvotor.config.Config
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnboardingWelcomeViewModel : ViewModel() {

    lateinit var config: Config
    var emailInput: ObservableField<String> = ObservableField()
    var continueBtnVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    var progressBarVisibility: ObservableInt = ObservableInt(View.GONE)
    /**
     * Carries a FlowEventArgs named not_found, inactive or active, with the looked-up email, phone
     * and flags in a Bundle.
     */
    var flowEvent: MutableLiveData<ZEvent<FlowEventArgs>> = MutableLiveData()
    var errorEvent: MutableLiveData<ZEvent<String>> = MutableLiveData()

    fun load(config: Config) {
        this.config = config
    }

    fun lookupEmail() {
        continueBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)
        // Written on the background thread and read in the main-thread callback. At most one of
        // the two is set per call, because flowArgs is assigned last inside the try.
        var errorMessage: String? = null
        var flowArgs: FlowEventArgs? = null
        Observable.fromCallable {
            var flowName: String = "active"

            when {
                // The empty check comes before the network check, so a null or empty email reports
                // the blank error even when the device is offline.
                TextUtils.isEmpty(emailInput.get()) -> {
                    errorMessage = "${config.t(R.string.mapbuzz_auth_email)} ${config.t(R.string.errors_cant_be_blank)}"
                }
                !NetworkUtils.isDeviceOnline(config.context) -> {
                    errorMessage = config.t(R.string.errors_no_internet)
                }
                else -> {
                    try {
                        val appConfig = config.appConfig
                        val apiConfig = appConfig.apiConfig
                        val api = Galvotor.getInstance(apiConfig).service
                        val response = api.lookupByEmail(emailInput.get()).body()
                        // A null body fails this cast and falls into the generic catch, which
                        // shows the try-again message.
                        val dto = response as OnboardingUserDTO

                        val bundle = Bundle().apply {
                            putString("email", dto.email)
                            putString("phone", dto.phone)
                            putBoolean("active", dto.active)
                            putBoolean("accountFound", dto.accountFound)
                        }
                        // A missing account gives not_found whatever active says; for example,
                        // accountFound true with active false gives inactive.
                        flowName = when {
                            !dto.accountFound -> "not_found"
                            !dto.active -> "inactive"
                            else -> "active"
                        }
                        flowArgs = FlowEventArgs(flowName, bundle)
                    } catch (e: GalvotorError) {
                        errorMessage = e.errorBody
                    } catch (e: Exception) {
                        errorMessage = config.t(R.string.error_try_again)
                    }
                }
            }
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Restored on every outcome, including errors.
                    continueBtnVisibility.set(View.VISIBLE)
                    progressBarVisibility.set(View.GONE)
                    errorMessage?.let { errorMsg ->
                        errorEvent.value = ZEvent(errorMsg)
                    }

                    flowArgs?.let { args ->
                        flowEvent.value = ZEvent((args))
                    }
                }
            )
    }
}
