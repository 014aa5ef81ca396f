/*
 * Runs one account screen either as a step of a FlowActivity or standalone, and routes its view
 * model's events to the UI. In a flow it takes its step arguments from args(), titles the toolbar
 * by mode and forwards each unprocessed flow event to nextStep. Standalone it reads the fragment
 * arguments. Error events become long toasts, and progress events show or hide one tagged progress
 * dialog.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.R
import com.galvotor.activities.FlowActivity
import com.galvotor.databinding.FragmentOnboardingSetupAccountBinding
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel

/**
 * Verify-account step of the login flow, and the reset-password screen that Router opens on its own (MODE_RESET).
 */
class OnboardingSetupAccountFragment : FlowStepFragment() {
    lateinit var binding: FragmentOnboardingSetupAccountBinding
    lateinit var viewModel: OnboardingSetupAccountViewModel

    /**
     * Recomputed on each read from the current activity, so its value depends on the fragment
     * being attached.
     */
    private val inFlow: Boolean get() = activity is FlowActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingSetupAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(OnboardingSetupAccountViewModel::class.java)

        // Standalone, missing fragment arguments become an empty Bundle, so load still gets a
        // bundle.
        val stepArgs = if (inFlow) args() else arguments ?: Bundle()

        if (inFlow) {
            // Any mode other than MODE_RESET, including no mode at all, gets the verify-account
            // title.
            val title = if (stepArgs.getString(OnboardingSetupAccountViewModel.MODE) == OnboardingSetupAccountViewModel.MODE_RESET)
                R.string.resources_onboarding_reset_password_title
            else
                R.string.resources_onboarding_verify_account_title
            flowActivity?.setupActionBar(binding.toolbar, config.t(title))
        }

        binding.viewModel = viewModel
        binding.fragment = this
        binding.themeSettings = baseActivity.themeSettings
        viewModel.load(config, stepArgs)

        // The processed check keeps an error that was already shown from toasting again when the
        // LiveData hands its last value to the observer.
        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        // Outside a flow the screen stays after a link is sent, and "I know my password" goes back
        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                val evtArgs = event.consume()
                if (inFlow) {
                    nextStep(evtArgs.name, evtArgs.args)
                } else if (evtArgs.name == "i_know_my_password") {
                    activity?.finish()
                }
            }
        })

        viewModel.progressEvent.observe(this, Observer { event ->
            if (event != null) {
                // A processed progress event hides the dialog, and an unprocessed one shows it
                // with the event's value. Both use the same tag, so only this one dialog is
                // affected.
                if (event.processed) {
                    baseActivity.hideDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS")
                } else {
                    baseActivity.showProgressDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS", event.peek())
                }
            }
        })
    }
}
