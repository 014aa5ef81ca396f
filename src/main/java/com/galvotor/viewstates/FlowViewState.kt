/*
 * Holds the mutable state of a running flow: current step, earlier steps, arguments, and loading
 * and completion flags.
 */
package com.galvotor.viewstates

import android.os.Bundle
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowStep

data class FlowViewState(var isLoading: Boolean = false,
                         var flowName: String,
                         var flow: Flow,
                         var currentStep: FlowStep,
                         var prevSteps: MutableList<FlowStep> = ArrayList(),
                         var args: Bundle = Bundle(),
                         var completed: Boolean = false)
