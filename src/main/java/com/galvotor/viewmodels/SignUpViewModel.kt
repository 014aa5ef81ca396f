/*
 * Backs a sign-up form. load sets config and decides whether the email field is editable, and
 * signUp must come after it because it reads config. signUp runs the whole request in one callable
 * on a new thread: it reads the bound inputs, posts them, attaches the response token to the
 * returned user and logs that user in. The result comes back to the main thread as an error
 * message or a flow event. Two locals carry the outcome from the worker thread to the subscriber.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.galvotor.R
import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorError
import com.galvotor.api.forms.UserForm
import com.galvotor.api.utils.ResponseUtils
import com.galvotor.config.Config
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SignUpViewModel : ViewModel() {
    /**
     * Set only by load, so calling signUp before load throws UninitializedPropertyAccessException.
     */
    lateinit var config: Config

    var firstNameInput = ObservableField<String>()
    var lastNameInput = ObservableField<String>()
    /**
     * False only when load received a non-empty "email" argument, which locks the prefilled
     * address.
     */
    var emailEnabled = ObservableBoolean()
    var emailInput = ObservableField<String>()
    var passwordInput = ObservableField<String>()
    var submitBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config, args: Bundle?) {
        this.config = config

        if (args != null) {
            val choosePasswordEmail = args.getString("email")

            if (!TextUtils.isEmpty(choosePasswordEmail)) {
                emailEnabled.set(false)
                emailInput.set(choosePasswordEmail)
            }
            else {
                emailEnabled.set(true)
            }
        }
        else {
            emailEnabled.set(true)
        }
    }

    fun signUp() {
        // Written inside the callable and read by the subscriber; a given run sets at most one of
        // the two.
        var flowEventArgs: FlowEventArgs? = null
        var error: String? = null

        // The button is hidden before any work starts, so it cannot be pressed again while the
        // request is in flight.
        submitBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        Observable
            .fromCallable {
                // When offline, no request is made and only the no-internet message is produced.
                if (NetworkUtils.isDeviceOnline(config.context)) {
                    try {
                        val galvotor = Galvotor.getInstance(config.appConfig.apiConfig)
                        val service = galvotor.service

                        val userForm = UserForm().apply {
                            firstName = firstNameInput.get()
                            lastName = lastNameInput.get()
                            email = emailInput.get()
                            password = passwordInput.get()
                        }
                        val response = service.signUp(userForm.body).run()
                        val user = response.body()

                        // A null body fails at user!! and is reported through the generic catch.
                        // Otherwise the token and the typed password are stored on the user before
                        // config.login receives it.
                        val token = ResponseUtils.extractToken(response)
                        user!!.token = token
                        user.password = userForm.password

                        config.login(user, null)

                        flowEventArgs = FlowEventArgs("sign_up_complete", Bundle())
                    }
                    catch (e: GalvotorError) {
                        Timber.e(e)
                        error = e.errorBody
                    }
                    catch (e: Exception) {
                        Timber.e(e)
                        error = config.t(R.string.error_try_again)
                    }
                }
                else {
                    error = config.t(R.string.errors_no_internet)
                }
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The controls are restored on success, failure and offline alike.
                submitBtnVisibility.set(View.VISIBLE)
                progressBarVisibility.set(View.GONE)

                error?.let {
                    errorEvent.value = ZEvent(it)
                }

                flowEventArgs?.let {
                    flowEvent.value = ZEvent(it)
                }
            }
    }
}
