/*
 * Backs the login form. load decides from the screen arguments whether the email field is
 * prefilled and locked. login then runs LoginHelper on a new thread and, on the main thread, turns
 * its result into either a "login" flow step or an error message, bracketed by two progress
 * events.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle

import com.galvotor.R
import com.galvotor.asynctasks.DataSyncTask
import com.galvotor.config.Config
import com.galvotor.util.LoginHelper
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginViewModel : ViewModel() {
    lateinit var config: Config
    var emailEnabled = ObservableBoolean()
    var emailInput = ObservableField<String>()
    var passwordInput = ObservableField<String>()
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()
    var progressEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config, arguments: Bundle?) {
        this.config = config

        if (arguments != null) {
            val email = arguments.getString("email")

            // A missing "email" key yields null, which, like an empty string, leaves the field
            // editable and blank.
            if (!email.isNullOrEmpty()) {
                emailEnabled.set(false)
                emailInput.set(email)
            } else {
                emailEnabled.set(true)
            }
        } else {
            emailEnabled.set(true)
        }
    }

    fun login() {
        val email = emailInput.get()
        val password = passwordInput.get()
        // Inputs are read once here, so edits made while the login is running do not affect this
        // attempt.
        val loginManager = LoginHelper(config, email, password)
        val message = t(R.string.actions_processing)
        progressEvent.value = ZEvent(message)

        Observable
                .create<DataSyncTask.Result> {
                    val loginResult = loginManager.performLogin()
                    // Emits exactly one result and completes, so the subscriber below runs once
                    // per login call.
                    it.onNext(loginResult)
                    it.onComplete()
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.isSuccess()) {
                        flowEvent.value = ZEvent(FlowEventArgs("login", Bundle()))
                    } else {
                        // On failure the message shown is the result's own string form.
                        errorEvent.value = ZEvent(it.result.toString())
                    }

                    // Posted after the outcome event, reusing the processing text with the flag
                    // set to true, in contrast to the flagless event sent before the work started.
                    progressEvent.value = ZEvent(t(R.string.actions_processing), true)
                }
    }

    /**
     * Needs load to have set config first; called earlier, the lateinit access throws.
     */
    private fun t(resId: Int): String {
        return config.t(resId)
    }
}
