/*
 * Binds one flow step screen to its view model and loads the config into that view model. Each
 * time the view model publishes a state, the fragment builds a new tag list manager over
 * binding.tagList. Error events from the view model appear as toasts, and flow events move to the
 * next step through nextStep. The layout's Next button calls onClickNext, which hides the keyboard
 * and leaves it to the view model to decide what happens next.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.databinding.FragmentRecommendationDescribePrimaryBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.viewhelpers.ExpandableTagListViewManager1
import com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel

class RecommendationDescribePrimaryFragment : FlowStepFragment() {
    lateinit var binding: FragmentRecommendationDescribePrimaryBinding
    lateinit var viewModel: RecommendationDescribePrimaryViewModel
    /**
     * Assigned only when stateData emits a non-null state, so reading it before the first state
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listmgr: ExpandableTagListViewManager1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = FragmentRecommendationDescribePrimaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(RecommendationDescribePrimaryViewModel::class.java)

        flowActivity?.setupCustomActionBar(binding.toolbar)
        binding.viewModel = viewModel
        binding.fragment = this
        binding.theme = ThemeBinder(baseActivity!!.themeSettings)

        viewModel.load(getConfig())

        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                event.consume().also { nextStep(it.name, it.args) }
            }
        })

        // Each non-null state replaces listmgr with a fresh manager built from that state; a null
        // state is ignored and the previous manager stays.
        viewModel.stateData.observe(this, Observer { state ->
            state?.also {
                listmgr = ExpandableTagListViewManager1(context!!, binding.tagList, it)
            }
        })
    }

    fun onClickNext(view: View) {
        // The keyboard is hidden before the view model acts, so no open keyboard is left over the
        // next step.
        UIUtils.hideKeyboard(activity)
        viewModel.onNext()
    }
}
