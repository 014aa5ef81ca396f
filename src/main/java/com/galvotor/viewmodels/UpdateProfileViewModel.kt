/*
 * Backs a profile-editing screen. load copies the current user's name, employee position and
 * organization, plain-text bio and icon URLs from a Config into bindable fields. done sends the
 * edited fields to the user repository off the main thread. load must run before done, because
 * done reads the lateinit config, sessionManager and userRepository that load sets. Results reach
 * the view as one-shot events: an error message on errorEvent or a "next" flow event on flowEvent.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.galvotor.R
import com.galvotor.api.GalvotorError
import com.galvotor.api.forms.UserForm
import com.galvotor.config.Config
import com.galvotor.db.AppConfig
import com.galvotor.db.repositories.UserRepository
import com.galvotor.db1.SessionManager
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class UpdateProfileViewModel : ViewModel() {

    lateinit var config: Config
    lateinit var sessionManager: SessionManager
    lateinit var userRepository: UserRepository
    lateinit var userIconUrl: String

    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var firstNameInput = ObservableField<String>()
    var lastNameInput = ObservableField<String>()
    var positionInput = ObservableField<String?>()
    var companyInput = ObservableField<String?>()
    var bioInput = ObservableField<String?>()
    var titleLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    fun load(config: Config) {
        this.config = config
        sessionManager = this.config.sessionManager
        userRepository = UserRepository(this.config.appConfig as AppConfig)

        userIconUrl = config.user.icon.uri!!.replace("{icon_type}", "large")
        iconUrl.set(userIconUrl)
        conferenceIconUrl.set(sessionManager.session()!!.conference.icon.uri!!.replace("{icon_type}", "large"))

        firstNameInput.set(config.user.firstName)
        lastNameInput.set(config.user.lastName)

        // Position and company stay unset when the user has no employee record.
        config.user.employee?.let { employee ->
            positionInput.set(employee.position)
            companyInput.set(employee.organization)
        }
        if (!TextUtils.isEmpty(config.user.content)) {
            // The stored content is HTML. Html.fromHtml turns it into plain text for editing, so
            // done sends back plain text, not the original markup.
            bioInput.set(Html.fromHtml(config.user.content).toString())
        }

        doneBtnLabel.set(config.t(R.string.menu_done))
        titleLabel.set(config.t(R.string.resources_profile_editor_title))
    }

    fun done() {
        // The done button stays hidden and the progress bar shown until the subscriber runs, so
        // the button cannot be tapped again while the request is pending.
        doneBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        // The background callable writes these locals and the main-thread subscriber reads them.
        // Each call sets at most one of the two.
        var error: String? = null
        var flowEventArgs: FlowEventArgs? = null
        Observable.fromCallable {
            if (NetworkUtils.isDeviceOnline(config.context)) {
                try {
                    val form = UserForm()
                    form.firstName = firstNameInput.get()
                    form.lastName = lastNameInput.get()
                    form.position = positionInput.get()
                    form.company = companyInput.get()
                    form.bio = bioInput.get()

                    // The session then holds the user returned by the server, not the raw form
                    // values.
                    sessionManager.setUser(userRepository.updateUser(form))

                    flowEventArgs = FlowEventArgs("next", Bundle())

                } catch (e: GalvotorError) {
                    Timber.e(e)
                    // A GalvotorError supplies the server's error body as the message. Any other
                    // exception gets a generic try-again text.
                    error = e.errorBody
                } catch (e: Exception) {
                    Timber.e(e)
                    error = config.t(R.string.error_try_again)
                }
            } else {
                // When offline, no request is made and the no-internet text is reported.
                error = config.t(R.string.errors_no_internet)
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This runs on the main thread and restores the button before posting either
                    // event.
                    doneBtnVisibility.set(View.VISIBLE)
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
