/*
 * Runs app start-up as one background pipeline and publishes the outcome as a MainViewState
 * through LiveData. load first runs a fixed chain of setup steps. It then takes one of three paths
 * from the session: an early redirect for unactivated users, users setting a password or users
 * without a token; an onboarding sync for private conferences when another account can be added;
 * or the conference first-time sync followed by choosing a start URL. Each step is a blocking
 * execute() call, and many are skipped when a user-data flag named after the step's class already
 * reads "true", so an interrupted run resumes where it stopped. Every path mutates the one state
 * object and emits it, and any caught error ends the run with errorMsg set.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.text.TextUtils
import com.galvotor.application.GalvotorApplication
import com.galvotor.api.Session
import com.galvotor.api.GalvotorError
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.dto.UserDTO
import com.galvotor.config.Config
import com.galvotor.db.models.AccountTag
import com.galvotor.db.viewstates.MainViewState
import com.galvotor.db1.dao.FlowDao
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.services.NotificationSyncService
import com.galvotor.steps.AccountTagsStep
import com.galvotor.steps.CheckAppStateStep
import com.galvotor.steps.ConferenceLoginStep
import com.galvotor.steps.DbDownloadStep
import com.galvotor.steps.ResetDatabaseStep
import com.galvotor.steps.SetupAppStateStep
import com.galvotor.steps.SetupPeriodicSyncStep
import com.galvotor.steps.SetupUserAndConferenceStep
import com.galvotor.steps.SetupUserTokenStep
import com.galvotor.steps.SplashDelayStep
import com.galvotor.steps.Step
import com.galvotor.steps.SyncAdsStep
import com.galvotor.steps.SyncCurrentUserStep
import com.galvotor.steps.SyncDisabledActionTypesStep
import com.galvotor.steps.SyncFlowsStep1
import com.galvotor.steps.SyncJalnozaProvidersStep1
import com.galvotor.steps.SyncLaunchScreensStep
import com.galvotor.steps.SyncLeaderboardStep
import com.galvotor.steps.SyncMeetingSlotsStep
import com.galvotor.steps.SyncMenuItemsStep
import com.galvotor.steps.SyncMenuItemsStep1
import com.galvotor.steps.SyncMyExhibitorsStep
import com.galvotor.steps.SyncThemeStep
import com.galvotor.steps.SyncTranslationsStep
import com.galvotor.steps.SyncUiSectionsStep
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MainViewModel : ViewModel() {

    /**
     * The same instance is mutated and re-emitted at every stage, so each emission carries the
     * latest fields rather than a snapshot.
     */
    var state: MainViewState = MainViewState(true)
    var stateData: MutableLiveData<MainViewState> =
        MutableLiveData()
    /**
     * Lets load run the pipeline at most once per ViewModel; later calls only return the same
     * stateData.
     */
    var observableStarted: Boolean = false

    /**
     * Returns stateData at once and fills it later on the main thread; the Observable body runs on
     * a new thread, so every step inside may block.
     */
    fun load(
        config: Config,
        gimbalPermissions: Boolean): MutableLiveData<MainViewState> {
        val context = config.context
        val appComponent = (context.applicationContext as GalvotorApplication).appComponent
        var stepList: List<Step>
        if (!observableStarted) {
            observableStarted = true
            Observable.create<MainViewState> { emitter ->
                try {
                    // These four steps run in this order on every start, before the session is
                    // read; an exception from any of them jumps straight to the catch blocks.
                    val checkAppStateStep: Step =
                        CheckAppStateStep(config, appComponent.sessionManager)
                    val setupAppStateStep: Step =
                        SetupAppStateStep(config, appComponent.sessionManager)
                    val setupUserAndConferenceStep: Step =
                        SetupUserAndConferenceStep(config, appComponent.sessionManager, state)
                    val setupUserTokenStep: Step =
                        SetupUserTokenStep(config, appComponent.sessionManager)
                    stepList = arrayListOf(
                        checkAppStateStep,
                        setupAppStateStep,
                        setupUserAndConferenceStep,
                        setupUserTokenStep
                    )
                    for (step in stepList) {
                        Timber.i(step.javaClass.simpleName)
                        step.execute()
                    }
                    // A missing session makes !! throw, which the generic Exception catch turns
                    // into errorMsg.
                    val sessionData: Session = appComponent.sessionManager.session()!!
                    val user: UserDTO? = sessionData.user
                    // Unactivated takes precedence when both flags are set; either case emits,
                    // completes and returns, so no sync step runs.
                    if (user != null && (user.isUnactivated || user.isStateSettingPassword)) {
                        if (user.isUnactivated) {
                            state.loading = false
                            state.redirectUrl = "https://localhost/user/activate"
                            emitter.onNext(state)
                            emitter.onComplete()
                            return@create
                        } else {
                            state.loading = false
                            state.redirectUrl = "https://localhost/user/set_password"
                            emitter.onNext(state)
                            emitter.onComplete()
                            return@create
                        }
                    }

                    // A null token counts as blank through ?: true, so a non-anonymous account
                    // with a null, empty or whitespace-only token is sent to login.
                    if ((sessionData.account.token?.isBlank()
                            ?: true) && !sessionData.account.isAnonymous
                    ) {
                        state.loading = false
                        state.redirectUrl = "https://localhost/login"
                        emitter.onNext(state)
                        emitter.onComplete()
                        return@create
                    }

                    val conference: ConferenceDto = sessionData.conference
                    when {
                        // A private conference where another account can be added runs only the
                        // onboarding steps and then goes to login; public conferences and every
                        // other case take the else branch.
                        !conference.isPublic && appComponent.sessionManager.canAddAccount() -> {
                            val flowRepository = appComponent
                                .repoModule
                                .provideFlowRepository()
                            val onboardingFlowsStep: Step =
                                SyncFlowsStep1(flowRepository.syncFlowsJob())
                            val launchScreensStep: Step =
                                SyncLaunchScreensStep(config)
                            val translationsStep: Step =
                                SyncTranslationsStep(config)
                            val themeStep: Step = SyncThemeStep(config)
                            val onboardingList = arrayListOf(
                                onboardingFlowsStep, launchScreensStep,
                                translationsStep, themeStep
                            )
                            // Each step's flag key is its class simple name, and the flag is
                            // written only after execute returns, so a step that throws runs again
                            // next time. Any stored value other than "true" (ignoring case), or
                            // none at all, counts as not run. The keys are shared with the
                            // first-time sync list, so SyncFlowsStep1, SyncLaunchScreensStep,
                            // SyncTranslationsStep and SyncThemeStep finished here are skipped
                            // there.
                            for (i in onboardingList.indices) {
                                val step = onboardingList[i]
                                val onboardingKey: String = step.javaClass.simpleName
                                // Steps that already ran are marked "true" in the user data
                                val alreadyExecuted = config.getUserData(onboardingKey)
                                val wasAlreadyExecuted: Boolean = !TextUtils.isEmpty(
                                    alreadyExecuted
                                ) && alreadyExecuted.toBoolean()
                                if (!wasAlreadyExecuted) {
                                    step.execute()
                                    config.setUserData(
                                        onboardingKey,
                                        "true"
                                    )
                                }
                            }
                            state.loading = false
                            state.redirectUrl = "https://localhost/login"
                            emitter.onNext(state)
                            emitter.onComplete()
                        }
                        else -> {
                            // !! throws when no conference id is set, and the run ends through the
                            // generic catch.
                            val conferenceId: Long = config.conferenceId!!
                            if (config.isFirstSyncRequired(conferenceId)) {
                                // Marked as started before any step runs; success later sets
                                // SYNC_FINISHED, and either catch block resets it to
                                // SYNC_NOT_YET_STARTED.
                                config.setFirstSyncStatus(
                                    conferenceId,
                                    SYNC_STARTED
                                )
                                val firstTimeSyncSteps: ArrayList<Step> = ArrayList()
                                // A non-zero conference id gets the full list. Conference id 0
                                // gets the seven-step list in the else branch.
                                if (config.conferenceId == null || config.conferenceId!! != 0L) {
                                    val flowRepository = appComponent
                                        .repoModule
                                        .provideFlowRepository()
                                    val menuItemRepository = appComponent
                                        .repoModule
                                        .provideMenuItemRepository()
                                    val jalnozaRepository = appComponent
                                        .repoModule
                                        .provideJalnozaRepository()
                                    // List order is execution order.
                                    firstTimeSyncSteps.add(SyncLaunchScreensStep(config))
                                    firstTimeSyncSteps.add(ResetDatabaseStep(config))
                                    firstTimeSyncSteps.add(ConferenceLoginStep(config))
                                    firstTimeSyncSteps.add(DbDownloadStep(config))
                                    firstTimeSyncSteps.add(SyncMyExhibitorsStep(config))
                                    firstTimeSyncSteps.add(SyncCurrentUserStep(config))
                                    firstTimeSyncSteps.add(SyncMenuItemsStep(config))
                                    // syncMenuItemsJob(true) is called here, while the list is
                                    // built, not when the step runs; the same holds for
                                    // syncProvidersJob and syncFlowsJob below.
                                    firstTimeSyncSteps.add(SyncMenuItemsStep1(menuItemRepository.syncMenuItemsJob(true)))
                                    firstTimeSyncSteps.add(SyncUiSectionsStep(config))
                                    firstTimeSyncSteps.add(AccountTagsStep(config))
                                    firstTimeSyncSteps.add(SyncAdsStep(config))
                                    firstTimeSyncSteps.add(SyncTranslationsStep(config))
                                    firstTimeSyncSteps.add(SyncThemeStep(config))
                                    firstTimeSyncSteps.add(SyncDisabledActionTypesStep(config))
                                    firstTimeSyncSteps.add(
                                        SyncJalnozaProvidersStep1(jalnozaRepository.syncProvidersJob())
                                    )
                                    firstTimeSyncSteps.add(SyncFlowsStep1(flowRepository.syncFlowsJob()))
                                    firstTimeSyncSteps.add(SyncLeaderboardStep(config))
                                    firstTimeSyncSteps.add(SyncMeetingSlotsStep(config))
                                    firstTimeSyncSteps.add(SetupPeriodicSyncStep(config))
                                } else {
                                    val menuItemRepository = appComponent
                                        .repoModule
                                        .provideMenuItemRepository()
                                    val flowRepository = appComponent
                                        .repoModule
                                        .provideFlowRepository()
                                    firstTimeSyncSteps.add(ResetDatabaseStep(config))
                                    firstTimeSyncSteps.add(SyncMenuItemsStep(config))
                                    firstTimeSyncSteps.add(SyncMenuItemsStep1(menuItemRepository.syncMenuItemsJob(true)))
                                    firstTimeSyncSteps.add(SyncCurrentUserStep(config))
                                    firstTimeSyncSteps.add(SyncTranslationsStep(config))
                                    firstTimeSyncSteps.add(SyncThemeStep(config))
                                    firstTimeSyncSteps.add(SyncFlowsStep1(flowRepository.syncFlowsJob()))
                                }
                                // Uses the same class-name flags as the onboarding loop, so steps
                                // finished in an earlier, interrupted first sync are skipped here.
                                // Progress is still emitted for skipped steps.
                                for (i in firstTimeSyncSteps.indices) {
                                    val step = firstTimeSyncSteps[i]
                                    val firstTimeSyncKey: String = step.javaClass.simpleName
                                    val alreadyExecuted = config.getUserData(firstTimeSyncKey)
                                    val wasAlreadyExecuted: Boolean = !TextUtils.isEmpty(
                                        alreadyExecuted
                                    ) && alreadyExecuted.toBoolean()
                                    if (!wasAlreadyExecuted) {
                                        Timber.i(step.javaClass.simpleName)
                                        step.execute()
                                        config.setUserData(
                                            firstTimeSyncKey,
                                            "true"
                                        )
                                    }
                                    // Each step adds the truncated integer share: with 19 steps,
                                    // (100.0 / 19).toInt() is 5, so progress runs 5, 10, … 95;
                                    // with the 7-step list it runs 14, 28, … 98.
                                    state.progress = (100.0 / firstTimeSyncSteps.size).toInt() * (i + 1)
                                    emitter.onNext(state)
                                }
                                val finalConferenceId: Long = config.conferenceId!!
                                config.setFirstSyncStatus(
                                    finalConferenceId,
                                    SYNC_FINISHED
                                )
                            } else {
                                // -1 is emitted when no first sync is required, and then the
                                // splash delay step runs.
                                state.progress = -1
                                emitter.onNext(state)
                                val splashDelayStep: Step = SplashDelayStep(config)
                                splashDelayStep.execute()
                            }
                            // Notification sync is handed to NotificationSyncService as enqueued
                            // work carrying the conference id; !! throws if that id is missing.
                            if (config.isNotificationSyncRequired) {
                                val intent = Intent(
                                    config.context,
                                    NotificationSyncService::class.java
                                )
                                val conferenceId: Long = config.conferenceId!!
                                intent.putExtra(
                                    "conference_id",
                                    conferenceId
                                )
                                NotificationSyncService.enqueueWork(
                                    config.context,
                                    intent
                                )
                            }
                            state.loading = false
                            // A start URL is chosen only when nothing earlier set redirectUrl.
                            // state is passed to SetupUserAndConferenceStep, so a value that step
                            // sets is kept.
                            if (state.redirectUrl == null) {
                                // Conference id 0 with an anonymous user goes to login. Anonymous
                                // users on other conferences, and users of parent conferences, go
                                // straight to home.
                                if ((config.conferenceId != null && config.conferenceId!! == 0L)
                                    && config.isAnonymousUser
                                ) {
                                    state.redirectUrl = "https://localhost/login"
                                } else if (!(config.isAnonymousUser || conference.isParent)) {
                                    val currentUser: UserDTO? = config.user
                                    // This fixed address skips the flow checks and goes to home.
                                    if ("sync@service.example" != currentUser?.email) {
                                        val flowDao: FlowDao = appComponent
                                            .databaseModule
                                            .provideConferenceDatabase(appComponent.sessionManager.session()!!)
                                            .flowDao()
                                        // Both flows must exist under these names; a missing one
                                        // makes !! throw, and the run ends with errorMsg set and
                                        // no redirect.
                                        val onboardingFlow: Flow =
                                            flowDao.findFlowByName("Onboarding")!!
                                        val recommendationTagsFlow: Flow =
                                            flowDao.findFlowByName("Tag Recommendations")!!
                                        val onboardingFlowProgress: FlowProgress? =
                                            flowDao.findFlowProgressByFlowId(onboardingFlow.id)
                                        val recommendationTagsFlowProgress: FlowProgress? =
                                            flowDao.findFlowProgressByFlowId(recommendationTagsFlow.id)
                                        // Onboarding takes precedence over recommendations. A flow
                                        // with no progress row is not treated as pending, and the
                                        // recommendations flow also needs recommendation tags to
                                        // exist in the database.
                                        if (onboardingFlowProgress != null && !onboardingFlowProgress.completed) {
                                            state.redirectUrl = "https://localhost/flow/onboarding"
                                        } else if ((recommendationTagsFlowProgress != null && !recommendationTagsFlowProgress.completed)
                                            && AccountTag.recommendationTagsExist(config.dbHelper)
                                        ) {
                                            state.redirectUrl = "https://localhost/flow/recommendations"
                                        } else {
                                            state.redirectUrl = "https://localhost/conference/home"
                                        }
                                    } else {
                                        state.redirectUrl = "https://localhost/conference/home"
                                    }
                                } else {
                                    state.redirectUrl = "https://localhost/conference/home"
                                }
                            }
                        }
                    }
                } catch (e: GalvotorError) {
                    // GalvotorError reports its errorBody, and any other Exception reports its
                    // toString. Both reset the first-sync status so the next run starts the sync
                    // again; per-step flags written so far stay in place.
                    Timber.e(e)
                    var conferenceId: Long? = config.conferenceId

                    if (conferenceId != null) {
                        config.setFirstSyncStatus(
                            conferenceId,
                            SYNC_NOT_YET_STARTED
                        )
                    }
                    state.loading = false
                    state.errorMsg = e.errorBody
                } catch (e: Exception) {
                    Timber.e(e)
                    var conferenceId: Long? = config.conferenceId

                    if (conferenceId != null) {
                        config.setFirstSyncStatus(
                            conferenceId,
                            SYNC_NOT_YET_STARTED
                        )
                    }
                    state.loading = false
                    state.errorMsg = e.toString()
                }
                // Reached after either catch and after the conference path; the early-return
                // branches never get here.
                emitter.onNext(state)
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { state ->
                        stateData.value =
                            state
                    })

        }
        return stateData
    }

    companion object {
        const val TAG: String = "MainViewModel"
        /**
         * First-sync status values passed to setFirstSyncStatus: started when the sync begins,
         * finished on success, not yet started after an error.
         */
        const val SYNC_NOT_YET_STARTED: Int = 0
        const val SYNC_STARTED: Int = 1
        const val SYNC_FINISHED: Int = 2
    }
}
