/*
 * Base for fragments shown as steps of a FlowActivity. Step events and flow arguments go through
 * the host activity, and the class supplies the skip button's visibility and label.
 */
package com.galvotor.fragments

import android.os.Bundle
import android.view.View
import com.galvotor.R
import com.galvotor.activities.FlowActivity
import com.galvotor.util.UIUtils

open class FlowStepFragment : BaseFragment() {
    var syncTaskRetainedFragment: SyncTaskRetainedFragment? = null

    @Suppress("MemberVisibilityCanPrivate")
    val flowActivity: FlowActivity? get() = activity as FlowActivity?

    fun nextStep(event: String, args: Bundle = Bundle()) {
        flowActivity?.nextStep(event, args)
    }

    /**
     * Throws if the fragment is not attached to a FlowActivity, because of the !! on the null
     * host.
     */
    fun args() : Bundle = flowActivity?.flowArgs()!!

    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing the retained fragment's target here and in onDestroy stops it from pointing at
        // this fragment once it is saved or destroyed.
        syncTaskRetainedFragment?.setTargetFragment(null, 0)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        syncTaskRetainedFragment?.setTargetFragment(null, 0)
        super.onDestroy()
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onClickSkip(view: View) {
        UIUtils.hideKeyboard(flowActivity)
        nextStep("skip")
    }

    fun skipBtnVisibility() : Int {
        // Comparing with true treats a missing host as not skippable; INVISIBLE still keeps the
        // button's space.
        return if (flowActivity?.currentStepSkippable() == true) View.VISIBLE
        else View.INVISIBLE
    }

    fun skipBtnLabel() : String {
        return config.t(R.string.actions_skip)
    }
}
