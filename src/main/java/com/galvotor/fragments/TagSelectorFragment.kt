/*
 * Drives a flow step where the user picks interest tags. onCreateView inflates the data-binding
 * layout. onActivityCreated then gets the view model, binds it with this fragment and a theme,
 * loads it with the flow config and observes two one-shot event streams. Error events become long
 * toasts, and flow events advance the flow through nextStep.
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
import com.galvotor.databinding.FragmentTagSelectorBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.ZEvent
import com.galvotor.viewmodels.TagSelectorViewModel
import com.galvotor.viewstates.FlowEventArgs

class TagSelectorFragment : FlowStepFragment() {

    lateinit var binding: FragmentTagSelectorBinding
    lateinit var viewModel: TagSelectorViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTagSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment, so one instance outlives configuration
        // changes while the fragment exists.
        viewModel = ViewModelProviders.of(this).get(TagSelectorViewModel::class.java)

        flowActivity?.setupCustomActionBar(binding.toolbar)

        binding.viewModel = viewModel
        binding.fragment = this
        binding.theme = ThemeBinder(this.baseActivity!!.getThemeSettings())

        //load the view-model, then observe it
        viewModel.load(this.config)

        // Checking processed before consume keeps an error that LiveData redelivers to a
        // re-attached observer from showing a second toast.
        viewModel.errorEvent.observe(this, Observer<ZEvent<String>>{ event: ZEvent<String>? ->
            if(event != null && !event.processed) {
                val errorMsg = event.consume()
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer<ZEvent<FlowEventArgs>>{ event: ZEvent<FlowEventArgs>? ->
            if(event != null && !event.processed) {
                val args = event.consume()
                nextStep(args.name, args.args)
            }
        })
    }

    /**
     * The checked tags live in the child list fragment under interest_tag_list_fragment, so they
     * are gathered here and handed to the view model in one call.
     */
    fun onClickDone(view: View) {
        val fragment: InterestTagListFragment? = childFragmentManager.findFragmentById(R.id.interest_tag_list_fragment) as InterestTagListFragment
        val checkedTags = fragment!!.getCheckedTags()
        viewModel.done(checkedTags)
    }
}
