/*
 * Runs a multi-step flow and publishes its state through stateData. load finds the flow by name
 * and picks the starting step: the flow's start step for anonymous users or login flows, otherwise
 * the saved progress step. moveToNextStep asks the flow for the step that follows an event, pushes
 * the old step onto prevSteps, merges step and caller arguments, and records progress.
 * moveToPrevStep pops that history. Each method mutates one FlowViewState object in place and
 * republishes it. load must run first, because config and flowRepository are lateinit.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.Config
import com.galvotor.db.models.AccountTag
import com.galvotor.db1.repository.FlowRepository
import com.galvotor.db1.vo.FlowStep
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.viewstates.FlowViewState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FlowViewModel: ViewModel() {

  lateinit var config: Config
  lateinit var flowRepository: FlowRepository
  var stateData = MutableLiveData<FlowViewState>()

  fun load(config: Config, name: String) {
    this.config = config
    this.flowRepository = (config.context.applicationContext as GalvotorApplication).appComponent.repoModule.provideFlowRepository()

    // Only the first load builds state. Later calls reassign config and repository but keep the
    // existing state and step history.
    if (stateData.value == null) {
      Observable.create<FlowViewState> { emitter ->
        val flow = flowRepository.findByName(name)
        val startingStep = if (config.isAnonymousUser || flow.isLogin) {
          flow.startStep
        } else {
          var flowProgress = flowRepository.findFlowProgress(flow.id)
          // Missing or completed progress is reset to the start step and read back, so a finished
          // flow starts over.
          if (flowProgress == null || flowProgress.completed) {
            flowRepository.updateProgress(flow, flow.startStep, flow.startStep)
            flowProgress = flowRepository.findFlowProgress(flow.id)
          }

          // Safe to dereference only because updateProgress above has just stored a progress row.
          flowProgress!!.step
        }

        val args = FlowStepHelper.getArgs(startingStep.resource)
        val bundle = Bundle()
        if (args != null) {
          bundle.putAll(args)
        }

        emitter.onNext(FlowViewState(false, name, flow = flow, currentStep = startingStep,
          args = bundle))
        emitter.onComplete()
      }
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { state -> stateData.value = state }
    }
  }

  fun moveToNextStep(eventName: String, args: Bundle = Bundle()) {
    // Does nothing when no state has been loaded yet: it emits nothing.
    Observable.create<FlowViewState> { emitter ->
      val currentState = stateData.value
      if (currentState != null) {
        currentState.isLoading = true
        // The subscriber publishes this loading state before the step change below is applied.
        emitter.onNext(currentState)
        val flow = currentState.flow
        val nextStep = if (config.isAnonymousUser) {
          flow.nextStep(currentState.currentStep, eventName, false)
        } else {
          // Anonymous users always pass false for the filters flag. Signed-in users pass whether
          // account filters exist.
          val userFiltersExist = AccountTag.userFiltersExist(config.dbHelper)
          flow.nextStep(currentState.currentStep, eventName, userFiltersExist)
        }
        val currentStep = currentState.currentStep
        // A null next step means the flow has ended. It is marked completed and currentStep is
        // left as it was.
        if (nextStep == null) {
          currentState.completed = true
        } else {
          // An event that leads back to the same step adds no history entry and merges no step
          // arguments.
          if (nextStep.id != currentState.currentStep.id) {
            currentState.prevSteps.add(currentState.currentStep)
            currentState.currentStep = nextStep
            val nextStepArgs = FlowStepHelper.getArgs(currentState.currentStep.resource)
            if (nextStepArgs != null) {
              currentState.args.putAll(nextStepArgs)
            }
          }
        }

        currentState.isLoading = false
        // Caller args are merged after the step's args, so on a key clash the caller's value wins.
        currentState.args.putAll(args)
        if (!config.isAnonymousUser && !currentState.flow.isLogin) {
          // Stores the step being left (captured above) and the new step, which may be null, for
          // signed-in users on non-login flows.
          flowRepository.updateProgress(currentState.flow, currentStep, nextStep)
        }
        emitter.onNext(currentState)
      }
    }
    .subscribeOn(Schedulers.newThread())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe { state -> stateData.value = state }
  }

  val isLoginFlow: Boolean get() {
    val flow = stateData.value?.flow
    return flow != null && flow.isLogin
  }

  /**
   * True when any flow event leaving the current step is named "skip".
   */
  val isCurrentStepSkippable: Boolean get() {
    val state = stateData.value
    if (state != null) {
      state.flow.events.forEach {
        if (it.fromStepId == state.currentStep.id && it.event == "skip") {
          return true
        }
      }
    }

    return false
  }

  /**
   * Runs synchronously on the calling thread. Args are merged, not replaced, so keys added by
   * later steps stay in the bundle.
   */
  fun moveToPrevStep() {
    val state = stateData.value

    if (state != null && !state.prevSteps.isEmpty()) {
      val prevStepIndex = state.prevSteps.size - 1
      val prevStep = state.prevSteps[prevStepIndex]
      state.currentStep = prevStep
      val prevStateArgs = FlowStepHelper.getArgs(state.currentStep.resource)
      if (prevStateArgs != null) {
        state.args.putAll(prevStateArgs)
      }

      state.prevSteps.removeAt(prevStepIndex)
      stateData.value = state
    }
  }

  /**
   * Also true before any state exists.
   */
  val isPrevStatesEmpty: Boolean get() {
    val state = stateData.value
    return state == null || state.prevSteps.isEmpty()
  }

  /**
   * Returns the live state bundle, or a new empty bundle when no state is loaded.
   */
  fun flowArgs(): Bundle {
    return stateData.value?.args ?: Bundle()
  }

  fun currentStep() : FlowStep? {
    return stateData.value?.currentStep
  }
}
