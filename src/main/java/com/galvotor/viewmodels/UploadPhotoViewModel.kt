/*
 * Backs a photo-upload screen. load copies the config and session, fills the bound image URLs and
 * labels, and records the user's current icon URL. done treats any iconUrl value that differs from
 * that recorded URL as a new image. It uploads that image on a new thread, stores the returned
 * user in the session, and posts an error or a flow event on the main thread. load must run before
 * done, because done reads the lateinit fields that load sets.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.galvotor.R
import com.galvotor.api.GalvotorError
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

import java.net.URLConnection

class UploadPhotoViewModel : ViewModel() {

    lateinit var config: Config
    lateinit var sessionManager: SessionManager
    lateinit var userRepository: UserRepository

    var iconUrl = ObservableField<String>()
    var conferenceIconUrl = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)
    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()
    /**
     * Baseline for done: if iconUrl still equals this value, the upload is skipped.
     */
    lateinit var userIconUrl: String

    var titleLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()
    var choosePhotoBtnLabel = ObservableField<String>()

    fun load(config: Config) {

        this.config = config
        this.sessionManager = config.sessionManager
        this.userRepository = UserRepository(this.config.appConfig as AppConfig)

        // The "{icon_type}" placeholder in the icon URI is filled with "large" to get a usable
        // URL.
        this.userIconUrl = config.user.icon.uri.replace("{icon_type}", "large")
        iconUrl.set(userIconUrl)
        // The !! throws if the session manager has no current session.
        conferenceIconUrl.set(sessionManager.session()!!.conference.icon.uri.replace("{icon_type}", "large"))

        titleLabel.set(config.t(R.string.resources_icon_editor_add_picture))
        doneBtnLabel.set(config.t(R.string.menu_done))
        choosePhotoBtnLabel.set(config.t(R.string.resources_icon_editor_choose_photo))
    }

    fun done() {

        var errMsg: String? = null
        var flowEventArgs: FlowEventArgs? = null

        // The button is hidden and the spinner shown until the subscriber restores them.
        doneBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        Observable.fromCallable {

            when {
                // The offline check comes first, so with no network nothing is uploaded and only
                // an error is posted.
                !NetworkUtils.isDeviceOnline(config.context) -> errMsg = config.t(R.string.errors_no_internet)
                iconUrl.get() != userIconUrl -> {
                    try {
                        val resolver = config.contentResolver
                        var mimeType: String?
                        val imagePath = Uri.parse(iconUrl.get())

                        when {
                            imagePath.toString().startsWith("content://") -> mimeType = resolver!!.getType(imagePath)
                            imagePath.toString().startsWith("file://") -> mimeType = URLConnection.guessContentTypeFromName(imagePath.toString())
                            else -> mimeType = null
                        }

                        // Falls back to a JPEG type when none was found, which keeps the String
                        // cast below from failing.
                        if (TextUtils.isEmpty(mimeType)) {
                            mimeType = "image/jpeg"
                        }

                        val iStream = resolver!!.openInputStream(imagePath!!)

                        val user = userRepository.uploadImage(iStream, mimeType as String)

                        sessionManager.setUser(user)

                        flowEventArgs = FlowEventArgs("next", Bundle())
                    } catch (e: GalvotorError) {
                        errMsg = e.errorBody
                    } catch (e: Exception) {
                        errMsg = config.t(R.string.error_try_again)
                    }
                }
                else -> flowEventArgs = FlowEventArgs("skip", Bundle())
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread after the callable finishes. Each branch above sets
                    // only one of errMsg or flowEventArgs, so one event is posted.
                    doneBtnVisibility.set(View.VISIBLE)
                    progressBarVisibility.set(View.GONE)
                    errMsg?.let { errorEvent.value = ZEvent(it) }
                    flowEventArgs?.let { flowEvent.value = ZEvent(it) }
                }
    }
}
