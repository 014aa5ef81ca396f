/*
 * Welcome step of the onboarding flow. The user enters an email, and onClickContinue hides the
 * keyboard and asks the view model to look it up. Each unprocessed flow event the view model emits
 * then moves the flow to the step it names. The view model is loaded with the config once the
 * activity exists. The layout receives the view model, this fragment and a ThemeBinder, and error
 * events show as long toasts.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.databinding.FragmentOnboardingWelcomeBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.OnboardingWelcomeViewModel

class OnboardingWelcomeFragment : FlowStepFragment() {
    lateinit var binding: FragmentOnboardingWelcomeBinding
    lateinit var viewModel: OnboardingWelcomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(OnboardingWelcomeViewModel::class.java)

        // When flowActivity is null the status bar call is skipped.
        flowActivity?.setupTranslucentStatusBar()
        binding.viewModel = viewModel
        binding.fragment = this
        binding.theme = ThemeBinder(baseActivity.themeSettings)

        viewModel.load(config)

        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                // The processed check keeps an event that was already handled from advancing the
                // flow a second time.
                val args = event.consume()
                nextStep(args.name, args.args)
            }
        })
    }

    fun onClickContinue(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.lookupEmail()
    }
}
