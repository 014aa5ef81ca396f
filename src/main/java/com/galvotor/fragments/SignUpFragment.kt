/*
 * Runs the sign-up step of a flow. It follows the same order as the other steps: inflate in
 * onCreateView, then in onActivityCreated create the view model, set up a titled action bar, bind,
 * load and observe. Unlike the other steps, load also receives the step's args().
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
import com.galvotor.databinding.FragmentSignUpBinding
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.SignUpViewModel

class SignUpFragment : FlowStepFragment() {
    lateinit var binding: FragmentSignUpBinding
    lateinit var viewModel: SignUpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this)[SignUpViewModel::class.java]
        // The title is looked up through config.t, so config must already be available when this
        // callback runs.
        flowActivity?.setupActionBar(
            binding.toolbar,
            config.t(R.string.resources_onboarding_sign_up_title)
        )
        binding.viewModel = viewModel
        binding.fragment = this

        // Both config and this step's arguments go to the view model before the observers
        // subscribe.
        viewModel.load(config, args())

        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                val args = event.consume()
                nextStep(args.name, args.args)
            }
        })
    }

    /**
     * Bound to the submit button and hides the keyboard before calling signUp; results arrive only
     * through the observed events.
     */
    fun onClickSubmit(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.signUp()
    }
}
