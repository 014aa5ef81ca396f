/*
 * Backs a list of providers the user can link or unlink. load resolves the repository from the
 * application's component and, once per view model instance, subscribes to the provider list so
 * that items follows successful updates. link and unlink each hide one item's button and show its
 * spinner while the repository call runs on a new thread. Both then restore the controls on the
 * main thread and post a message describing the outcome through messageEvent.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.galvotor.R
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.Config
import com.galvotor.db1.Resource
import com.galvotor.db1.repository.JalnozaRepository
import com.galvotor.db1.vo.JalnozaProviderListItem
import com.galvotor.util.ZEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JalnozaProviderListViewModel : ViewModel() {
    lateinit var config : Config
    lateinit var jalnozaRepository: JalnozaRepository
    val items = MutableLiveData<List<JalnozaProviderListItem>>()
    var observableStarted = false
    var messageEvent = MutableLiveData<ZEvent<String>>()

    fun load(config : Config) {
        this.config = config
        // Requires the application object to be a GalvotorApplication; otherwise the cast throws.
        jalnozaRepository = (config.context.applicationContext as GalvotorApplication).appComponent.repoModule.provideJalnozaRepository()

        // Guards against a second subscription when load is called again on the same instance,
        // which would otherwise deliver every list update twice.
        if (!observableStarted) {
            observableStarted = true
            jalnozaRepository.providerListItemsForSharing()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe  { resource ->
                        if (resource != null) {
                            // Loading and error states, and success without data, are ignored, so
                            // the last successful list stays shown.
                            if (resource.state == Resource.State.SUCCESS) {
                                if (resource.data != null) {
                                    items.value = resource.data
                                }
                            }
                        }
                    }
        }
    }

    fun unlink(item: JalnozaProviderListItem) {
        item.toggleLinkButtonVisibility.set(View.GONE)
        item.progressBarVisibility.set(View.VISIBLE)
        // Unlinking is keyed by the item's id, whereas link below sends only the token.
        jalnozaRepository.unlink(item.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    item.progressBarVisibility.set(View.GONE)
                    item.toggleLinkButtonVisibility.set(View.VISIBLE)
                    messageEvent.value = ZEvent("Unlink account successful")
                }, { e ->
                    item.progressBarVisibility.set(View.GONE)
                    item.toggleLinkButtonVisibility.set(View.VISIBLE)
                    messageEvent.value = ZEvent("Unlink account failed with error: " + e)
                })
    }

    fun link(item: JalnozaProviderListItem, token: String) {
        item.toggleLinkButtonVisibility.set(View.GONE)
        item.progressBarVisibility.set(View.VISIBLE)
        jalnozaRepository.link(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    item.progressBarVisibility.set(View.GONE)
                    item.toggleLinkButtonVisibility.set(View.VISIBLE)
                    messageEvent.value = ZEvent(config.t(R.string.actions_jalnoza_login_succesful))
                }, { e ->
                    item.progressBarVisibility.set(View.GONE)
                    item.toggleLinkButtonVisibility.set(View.VISIBLE)
                    // Failures surface the raw exception text, unlike the translated success
                    // message.
                    messageEvent.value = ZEvent(e.toString())
                })
    }



}
