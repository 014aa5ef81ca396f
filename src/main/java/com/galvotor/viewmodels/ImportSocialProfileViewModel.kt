/*
 * Drives a screen that imports the user's profile from a token. load must run first, because it
 * sets the lateinit config and session manager and reads the current session. import hides the
 * button and shows progress, then on a new thread fetches the profile, stores it in the database
 * and the session, and records either an error text or a "next" flow step. Those two locals are
 * written by the background callable and read back on the main thread, where visibility is
 * restored and the matching event is posted.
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
import com.galvotor.config.Config
import com.galvotor.db.models.User
import com.galvotor.db1.SessionManager
import com.galvotor.api.dto.UserDTO
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ImportSocialProfileViewModel : ViewModel() {
    lateinit var config: Config
    lateinit var sessionManager: SessionManager
    var conferenceIconUrl = ObservableField<String>()
    var importBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()
    var titleLabel = ObservableField<String>()
    var importBtnLabel = ObservableField<String>()

    fun load(config: Config) {
        this.config = config
        sessionManager = config.sessionManager
        // Throws if no session exists, so load only works once a user session has been set up.
        var session = sessionManager.session()!!
        var conference = session.conference
        // Fills the icon URL template with the large size, so a uri ending "/{icon_type}.png"
        // becomes "/large.png".
        conferenceIconUrl.set(conference.icon.uri.replace("{icon_type}", "large"))
        titleLabel.set(config.t(R.string.resources_linked_in_title))
        importBtnLabel.set(config.t(R.string.actions_import))
    }

    fun import(token: String) {
        importBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)
        var error: String? = null
        var flowEventArgs: FlowEventArgs? = null

        Observable
                .fromCallable {
                    if (NetworkUtils.isDeviceOnline(config.context)) {
                        try {
                            val service = Galvotor.getInstance(config.appConfig.apiConfig).service
                            // A null body makes the cast fail; that exception lands in the generic
                            // catch below and shows the try-again message.
                            val userDto = service.jalnozaImportProfile(token).body() as UserDTO
                            User.createOrUpdate(config.dbHelper, userDto, config.userId)
                            sessionManager.setUser(userDto)
                            // Assigned last in the try, so any failure above leaves it null and
                            // only error is reported.
                            flowEventArgs = FlowEventArgs("next", Bundle())
                        } catch (galvotor: GalvotorError) {
                            error = galvotor.errorBody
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
                    // Restored before either event is posted, on success and failure alike.
                    importBtnVisibility.set(View.VISIBLE)
                    progressBarVisibility.set(View.GONE)

                    if (error != null) {
                        errorEvent.value = ZEvent(error!!)
                    }
                    if (flowEventArgs != null) {
                        flowEvent.value = ZEvent(flowEventArgs!!)
                    }
                }
    }
}
