/*
 * Runs one flow step that shows an expandable tag list. onCreateView inflates the data-binding
 * layout, and onActivityCreated then gets the view model, binds it with the fragment and theme,
 * and starts loading from config. It then subscribes to three streams: errors become long toasts,
 * flow events move to the next step, and each state rebuilds the tag list manager.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.databinding.FragmentRecommendationDesiresSecondaryBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.viewhelpers.ExpandableTagListViewManager1
import com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel

class RecommendationDesiresSecondaryFragment : FlowStepFragment() {
    /**
     * Set in onCreateView and read in onActivityCreated, so it must be inflated before that
     * callback runs.
     */
    lateinit var binding: FragmentRecommendationDesiresSecondaryBinding
    lateinit var viewModel: RecommendationDesiresSecondaryViewModel
    /**
     * Replaced by a new instance on every non-null state emission, and left uninitialized until
     * the first state arrives.
     */
    lateinit var listmgr: ExpandableTagListViewManager1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentRecommendationDesiresSecondaryBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same instance is returned while that scope lives, for
        // example across a configuration change.
        viewModel = ViewModelProviders.of(this)[RecommendationDesiresSecondaryViewModel::class.java]
        flowActivity?.setupCustomActionBar(binding.toolbar)
        binding.viewModel = viewModel
        binding.fragment = this
        binding.theme = ThemeBinder(baseActivity!!.themeSettings)

        // Loading starts before the observers are registered; LiveData hands its latest value to
        // an observer once it becomes active, so nothing emitted in between is missed.
        viewModel.load(config)

        // The processed check stops an event that was already consumed, such as one redelivered
        // after re-observing, from showing a second toast.
        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer { event ->
            if(event != null && !event.processed) {
                val args = event.consume()
                nextStep(args.name, args.args)
            }
        })

        viewModel.stateData.observe(this, Observer { state ->
            if(state != null) {
                // Build the expandable tag list from the new state.
                listmgr = ExpandableTagListViewManager1(context!!, binding.tagList, state)
            }
        })
    }

    /**
     * Called from the layout through binding.fragment.
     */
    fun onClickNext(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.onNext()
    }
}
