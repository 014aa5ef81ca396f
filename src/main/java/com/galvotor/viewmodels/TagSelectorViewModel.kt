/*
 * Saves the user's chosen tags to their profile. load stores config and its session manager, then
 * fills the header icon and text labels from the current session's conference. done joins the
 * checked tag names with commas and sends them in a user update on a new thread. It saves the
 * returned user to the database and the session, then on the main thread restores the done button.
 * Finally it emits either an error string or a "next" flow event. load must run before done,
 * because done uses both lateinit fields.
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
import com.galvotor.api.forms.UserForm
import com.galvotor.api.utils.StringUtils
import com.galvotor.config.Config
import com.galvotor.db.models.Tag
import com.galvotor.db.models.User
import com.galvotor.db1.SessionManager
import com.galvotor.util.NetworkUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewstates.FlowEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TagSelectorViewModel : ViewModel() {
    lateinit var config: Config
    /**
     * This is the same manager config exposes, cached by load.
     */
    lateinit var sessionManager: SessionManager

    var conferenceIconUrl = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.VISIBLE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var flowEvent = MutableLiveData<ZEvent<FlowEventArgs>>()
    var errorEvent = MutableLiveData<ZEvent<String>>()

    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()

    fun load(config: Config) {
        this.config = config
        this.sessionManager = config.sessionManager

        // The !! throws if there is no active session, so this screen assumes the user is already
        // signed in.
        val conference = sessionManager.session()!!.conference
        // A URI such as ".../{icon_type}.png" becomes ".../large.png".
        conferenceIconUrl.set(conference.icon.uri.replace("{icon_type}", "large"))

        titleLabel.set(config.t(R.string.tag_user_other))
        subtitleLabel.set(config.t(R.string.resources_tag_editor_benefits))
        doneBtnLabel.set(config.t(R.string.menu_done))
    }

    fun done(checkedTags: List<Tag>) {
        // The done button is hidden until the subscriber restores it, which blocks repeated
        // submissions.
        doneBtnVisibility.set(View.GONE)
        progressBarVisibility.set(View.VISIBLE)

        // These are set on the worker thread and read in the subscriber, and one run sets at most
        // one of them.
        var flowEventArgs: FlowEventArgs? = null
        var error: String? = null

        Observable
            .fromCallable {
                if (NetworkUtils.isDeviceOnline(config.context)) {
                    try {
                        val galvotor = Galvotor.getInstance(config.appConfig.apiConfig)
                        val service = galvotor.service

                        val userForm = UserForm().apply {
                            // Clears the static currentUserTags value before the new tag list is
                            // sent.
                            User.currentUserTags = null
                            val checkedTagNames = ArrayList<String>()
                            // Tags named "art" and "music" give the form value "art,music".
                            checkedTags.forEach { checkedTagNames.add(it.name) }
                            tags = StringUtils.join(checkedTagNames, ",")
                        }

                        // The same response body is first persisted under config.userId and then
                        // set as the session user.
                        val response = service.updateUser(config.userId, userForm.body).body()

                        User.createOrUpdate(config.dbHelper, response, config.userId)
                        sessionManager.setUser(response)

                        flowEventArgs = FlowEventArgs("next", Bundle())
                    }
                    catch (e: GalvotorError) {
                        // Unlike the generic case, this shows the server's own error text.
                        error = e.errorBody
                    }
                    catch (e: Exception) {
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
                // The controls are restored in every outcome, including errors and being offline.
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
