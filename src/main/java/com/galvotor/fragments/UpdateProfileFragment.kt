/*
 * Runs the profile-update step of a flow. onCreateView inflates the data-binding layout, which
 * must exist before onActivityCreated reads binding. onActivityCreated obtains and binds the view
 * model, theme and fragment, then loads the view model with the flow config. It observes error
 * events, shown as toasts, and flow events, passed to nextStep. onClickDone closes the keyboard
 * and hands submission to the view model.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galvotor.databinding.FragmentUpdateProfileBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewmodels.UpdateProfileViewModel
import com.galvotor.viewstates.FlowEventArgs

class UpdateProfileFragment : FlowStepFragment() {

    lateinit var binding: FragmentUpdateProfileBinding
    lateinit var viewModel: UpdateProfileViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(UpdateProfileViewModel::class.java)

        flowActivity?.setupCustomActionBar(binding.toolbar)

        binding.viewModel = viewModel
        binding.fragment = this
        // Theme settings come from the hosting base activity, which must be present by
        // onActivityCreated.
        binding.theme = ThemeBinder(this.baseActivity!!.getThemeSettings())

        //load the view-model, then observe it
        viewModel.load(this.config)

        viewModel.errorEvent.observe(this, Observer<ZEvent<String>>{ event: ZEvent<String>? ->
            if(event != null && !event.processed) {
                val errorMsg = event.consume()
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
            }
        })

        // Each unprocessed flow event is consumed once and its name and args passed to nextStep,
        // so this fragment navigates only when the view model emits one.
        viewModel.flowEvent.observe(this, Observer<ZEvent<FlowEventArgs>>{ event: ZEvent<FlowEventArgs>? ->
            if(event != null && !event.processed) {
                val args = event.consume()
                nextStep(args.name, args.args)
            }
        })
    }

    /**
     * Hides the soft keyboard before submitting so it does not stay open over the next screen.
     */
    fun onClickDone(view: View) {
        //hide the keyboard
        UIUtils.hideKeyboard(activity)

        viewModel.done()
    }
}
