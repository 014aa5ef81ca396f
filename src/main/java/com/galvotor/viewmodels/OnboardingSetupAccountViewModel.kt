/*
 * Drives an onboarding screen that either verifies a new account or resets a password by sending a
 * link by email or SMS. load reads the mode and the email, phone, strategy and link_sent values
 * from the args Bundle, then fills the bound observable fields for the title, subtitle, radio
 * buttons and link buttons. sendLink calls the reset-password service on a new thread, marks
 * link_sent in that same Bundle, reloads the UI from it and reports the result through the flow,
 * error and progress LiveData events on the main thread. The Bundle is shared mutable state, and
 * load must run before any other method because config and args are lateinit.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.StringRes
import android.text.TextUtils
import android.view.View
import com.galvotor.R
import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorError
import com.galvotor.config.Config
import com.galvotor.db.AppConfigImpl
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnboardingSetupAccountViewModel : ViewModel() {
    companion object {
        /**
         * MODE is the Bundle key, and MODE_VERIFY and MODE_RESET are the values that load acts on.
         */
        const val MODE = "MODE"
        const val MODE_VERIFY = "MODE_VERIFY"
        const val MODE_RESET = "MODE_RESET"
    }

    /**
     * Both are assigned only in load, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: Config
    lateinit var args: Bundle

    var title = ObservableField<String>()
    var titleVisibility = ObservableInt()
    var subtitle = ObservableField<String>()
    var verifyWith = ObservableField<String>()
    var emailBtnVisibility = ObservableInt()
    var emailBtnLabel = ObservableField<String>()
    var emailBtnCheckedState = ObservableBoolean()
    var smsBtnVisibility = ObservableInt()
    var smsBtnLabel = ObservableField<String>()
    var smsBtnCheckedState = ObservableBoolean()
    var sendLinkBtnEnabled = ObservableBoolean()
    var sendLinkBtnLabel = ObservableField<String>()
    var sendLinkBtnTextColor = ObservableInt()
    var iKnowMyPasswordLargeBtnVisibility = ObservableInt()
    var iKnowMyPasswordLargeBtnLabel = ObservableField<String>()
    var bottomButtonsLayoutVisibility = ObservableInt()
    var resendLinkBtnVisibility = ObservableInt()
    var resendLinkBtnLabel = ObservableField<String>()
    var iKnowMyPasswordBtnVisibility = ObservableInt()
    var iKnowMyPasswordBtnLabel = ObservableField<String>()

    var flowEvent: MutableLiveData<ZEvent<FlowEventArgs>> = MutableLiveData()
    var errorEvent: MutableLiveData<ZEvent<String>> = MutableLiveData()
    var progressEvent: MutableLiveData<ZEvent<String>> = MutableLiveData()

    fun load(config: Config, args: Bundle) {
        this.args = args
        this.config = config

        // A Bundle without the key falls back to verify mode. Any other value matches no branch,
        // so no field is set.
        when (args.getString(MODE, MODE_VERIFY)) {
            MODE_VERIFY -> loadVerifyAccountUi()
            MODE_RESET -> loadResetPasswordUi()
        }
    }

    fun sendLink() {
        val email = args.getString("email")
        val linkSent = args.getBoolean("link_sent")

        // A checked email button wins over SMS. If neither is checked, for example because both
        // buttons are hidden, EMAIL is used. The choice is stored in args before the call so that
        // the reload after success shows the matching subtitle.
        val strategy = when {
            emailBtnCheckedState.get() -> "EMAIL"
            smsBtnCheckedState.get() -> "SMS"
            else -> "EMAIL" // default
        }
        args.putString("strategy", strategy)

        // These locals are written inside the callable on the worker thread and read in subscribe
        // on the main thread. Each call to sendLink gets a fresh pair.
        var errorMessage: String? = null
        var flowEventArgs: FlowEventArgs? = null
        progressEvent.value = ZEvent(t(R.string.actions_processing))

        Observable.fromCallable {
            when {
                // When the device is offline, no service call is made and flowEventArgs stays
                // null, so the screen is not reloaded.
                !NetworkUtils.isDeviceOnline(config.context) -> {
                    errorMessage = config.t(R.string.errors_no_internet)
                }

                else -> try {
                    val appConfig: AppConfigImpl = config.appConfig
                    val apiConfig = appConfig.apiConfig
                    // The request runs inside the callable, so it executes on the thread from
                    // Schedulers.newThread. A GalvotorError shows its errorBody, and any other
                    // exception gives a generic retry message.
                    Galvotor.getInstance(apiConfig).service
                            .resetPassword(email, strategy)
                            .run()

                    // linkSent was read before this call, so the first successful send yields
                    // "send_link" and every later one yields "resend_link".
                    flowEventArgs = if (linkSent) {
                        FlowEventArgs("resend_link", args)
                    } else {
                        FlowEventArgs("send_link", args)
                    }

                    // This flag is set only after the request succeeds, so a failed request leaves
                    // the screen in its unsent layout.
                    args.putBoolean("link_sent", true)
                } catch (ze: GalvotorError) {
                    errorMessage = ze.errorBody
                } catch (e: Exception) {
                    errorMessage = config.t(R.string.error_try_again)
                }
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // In the callable above, only one of errorMessage and flowEventArgs is
                    // assigned on each run, so the subscriber either reports an error or advances
                    // the flow.
                    if (errorMessage != null) {
                        errorEvent.value = ZEvent(errorMessage!!)
                    }

                    if (flowEventArgs != null) {
                        // The screen is rebuilt from the updated args, which now hold link_sent
                        // true and the chosen strategy, before observers receive the flow event.
                        load(config, args)
                        flowEvent.value = ZEvent(flowEventArgs!!)
                    }

                    // This event is posted on every outcome, errors included, and pairs with the
                    // progress event posted before the request.
                    progressEvent.value = ZEvent(t(R.string.actions_processing), true)
                }
    }

    fun iKnowMyPassword() {
        // The shared args Bundle is passed on as it is, including any strategy or link_sent values
        // written by sendLink.
        flowEvent.value = ZEvent(FlowEventArgs("i_know_my_password", args))
    }

    private fun loadVerifyAccountUi() {
        val email = args.getString("email")
        val phone = args.getString("phone")
        val linkSent = args.getBoolean("link_sent", false)
        val strategy = args.getString("strategy", "EMAIL")

        // Once a link is sent, the title is hidden and the texts depend on the strategy. For
        // example, strategy "SMS" gives the check-SMS texts. Before sending, the title is shown,
        // and if email or phone is missing the texts offer email only.
        if (linkSent) {
            titleVisibility.set(View.GONE)

            if (strategy == "SMS") {
                subtitle.set(t(R.string.resources_onboarding_receive_sms))
                verifyWith.set(t(R.string.resources_onboarding_check_sms))
            } else {
                subtitle.set(t(R.string.resources_onboarding_receive_email))
                verifyWith.set(t(R.string.resources_onboarding_check_email))
            }
        } else {
            titleVisibility.set(View.VISIBLE)
            title.set(t(R.string.resources_onboarding_you_are_new))

            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(phone)) {
                subtitle.set(t(R.string.resources_onboarding_please_verify))
                verifyWith.set(t(R.string.resources_onboarding_verify_with_email))
            } else {
                subtitle.set(t(R.string.resources_onboarding_verify_how))
                verifyWith.set(t(R.string.resources_onboarding_verify_with_email_or_sms))
            }
        }

        setupRadioButtons()
        setupLinkButtons()
    }

    private fun loadResetPasswordUi() {
        val email = args.getString("email")
        val phone = args.getString("phone")
        val linkSent = args.getBoolean("link_sent", false)
        val strategy = args.getString("strategy", "EMAIL")

        // Reset mode never shows the title, whether or not the link has been sent.
        titleVisibility.set(View.GONE)

        if (linkSent) {
            if (strategy == "SMS") {
                subtitle.set(t(R.string.resources_onboarding_receive_sms))
                verifyWith.set(t(R.string.resources_onboarding_check_sms))
            } else {
                subtitle.set(t(R.string.resources_onboarding_receive_email))
                verifyWith.set(t(R.string.resources_onboarding_check_email))
            }
        } else if (TextUtils.isEmpty(email) || TextUtils.isEmpty(phone)) {
            subtitle.set(t(R.string.resources_onboarding_reset_password))
            verifyWith.set(t(R.string.resources_onboarding_verify_with_email))
        } else {
            subtitle.set(t(R.string.resources_onboarding_reset_how))
            verifyWith.set(t(R.string.resources_onboarding_verify_with_email_or_sms))
        }

        setupRadioButtons()
        setupLinkButtons()
    }

    private fun setupRadioButtons() {
        val email = args.getString("email")
        val phone = args.getString("phone")
        val strategy = args.getString("strategy", "EMAIL")

        if (TextUtils.isEmpty(email)) {
            emailBtnVisibility.set(View.GONE)
            emailBtnCheckedState.set(false)
        } else {
            emailBtnVisibility.set(View.VISIBLE)
            emailBtnLabel.set(email)
            emailBtnCheckedState.set(strategy == "EMAIL")
        }

        if (TextUtils.isEmpty(phone)) {
            smsBtnVisibility.set(View.GONE)
            smsBtnCheckedState.set(false)
        } else {
            smsBtnVisibility.set(View.VISIBLE)
            smsBtnLabel.set(phone)
            smsBtnCheckedState.set(strategy == "SMS")
        }
    }

    private fun setupLinkButtons() {
        val linkSent = args.getBoolean("link_sent", false)

        if (linkSent) {
            sendLinkBtnEnabled.set(false)
            sendLinkBtnLabel.set(t(R.string.resources_onboarding_link_sent))
            sendLinkBtnTextColor.set(Color.BLACK)

            iKnowMyPasswordLargeBtnVisibility.set(View.GONE)

            bottomButtonsLayoutVisibility.set(View.VISIBLE)
            resendLinkBtnVisibility.set(View.VISIBLE)
            resendLinkBtnLabel.set(t(R.string.resources_onboarding_resend_link))

            iKnowMyPasswordBtnVisibility.set(View.VISIBLE)
            iKnowMyPasswordBtnLabel.set(t(R.string.resources_onboarding_i_know_my_password))
        } else {
            sendLinkBtnEnabled.set(true)
            sendLinkBtnLabel.set(t(R.string.resources_onboarding_send_link))
            sendLinkBtnTextColor.set(Color.WHITE)

            iKnowMyPasswordLargeBtnVisibility.set(View.VISIBLE)
            iKnowMyPasswordLargeBtnLabel.set(t(R.string.resources_onboarding_i_know_my_password))

            bottomButtonsLayoutVisibility.set(View.GONE)
            resendLinkBtnVisibility.set(View.GONE)
            iKnowMyPasswordBtnVisibility.set(View.GONE)
        }
    }

    /**
     * Strings are resolved through config, so this depends on load having run.
     */
    private fun t(@StringRes id: Int): String {
        return config.t(id)
    }
}
