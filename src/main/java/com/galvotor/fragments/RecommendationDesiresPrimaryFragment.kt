/*
 * Drives one flow step that shows a themed toolbar, an expandable tag list and a next button.
 * onCreateView only inflates the binding, and onActivityCreated, which runs afterwards in the
 * fragment lifecycle, gets the view model, sets the binding's view model, fragment and theme,
 * loads the config and observes the view model. Error events show a toast, flow events call
 * nextStep with their name and args, and state updates rebuild listmgr.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.viewhelpers.ExpandableTagListViewManager1
import com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel

class RecommendationDesiresPrimaryFragment : FlowStepFragment() {
    lateinit var binding: FragmentRecommendationDesiresPrimaryBinding
    lateinit var viewModel: RecommendationDesiresPrimaryViewModel
    lateinit var listmgr: ExpandableTagListViewManager1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecommendationDesiresPrimaryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses binding set in onCreateView, and the observers below follow this fragment's
        // lifecycle.
        viewModel = ViewModelProviders.of(this).get(RecommendationDesiresPrimaryViewModel::class.java)

        val flowActivity = flowActivity
        if (flowActivity != null) {
            flowActivity.setupCustomActionBar(binding.toolbar)
        }

        binding.viewModel = viewModel
        binding.fragment = this

        val activity = baseActivity
        // Throws if baseActivity is null, since ThemeBinder needs its theme settings.
        activity!!
        val themeSettings = activity.themeSettings
        this.binding.theme = ThemeBinder(themeSettings)

        viewModel.load(config)

        viewModel.errorEvent.observe(this, Observer {
            if (it != null && !it.processed) {
                Toast.makeText(this.activity, it.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer {
            // Only unprocessed events move the flow, and consume() yields the step name and args.
            if (it != null && !it.processed) {
                val flowEventArgs = it.consume()
                this.nextStep(flowEventArgs.name, flowEventArgs.args)
            }
        })

        viewModel.stateData.observe(this, Observer {
            // Null state is ignored, and every non-null state swaps in a fresh manager bound to
            // tagList.
            it?.let {
                this.listmgr = ExpandableTagListViewManager1(
                    this.context!!, this.binding.tagList, it)
            }
        })
    }

    // Invoked from the layout through data binding.
    fun onClickNext(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.onNext()
    }
}
