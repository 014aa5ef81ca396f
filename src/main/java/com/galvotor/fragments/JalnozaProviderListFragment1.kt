/*
 * Shows the provider list in a RecyclerView fed by a fragment-scoped view model. onCreateView
 * inflates the binding and adds dividers; onActivityCreated runs afterwards and relies on that
 * binding. It creates the adapter, starts loading and swaps the adapter's whole list on every
 * items emission.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galvotor.R
import com.galvotor.adapters.JalnozaProviderListAdapter1
import com.galvotor.databinding.FragmentJalnozaProviderListBinding
import com.galvotor.db1.vo.JalnozaProviderListItem
import com.galvotor.ui.DividerItemDecoration
import com.galvotor.viewmodels.JalnozaProviderListViewModel

import java.util.ArrayList

class JalnozaProviderListFragment1 : BaseFragment() {

    private lateinit var binding: FragmentJalnozaProviderListBinding

    private lateinit var viewModel: JalnozaProviderListViewModel
    private lateinit var adapter: JalnozaProviderListAdapter1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = FragmentJalnozaProviderListBinding.inflate(inflater, container, false).let {
        binding = it

        binding.jalnozaProviderListRv.addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(JalnozaProviderListViewModel::class.java)

        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // first items emission arrives.
        adapter = JalnozaProviderListAdapter1(ArrayList<JalnozaProviderListItem>(), viewModel)
        binding.jalnozaProviderListRv.adapter = adapter
        // Loading before observing loses nothing, because LiveData hands its latest value to an
        // observer once it becomes active.
        viewModel.load(config)

        // Refresh the list whenever the providers change
        viewModel.items.observe(this, Observer { list ->
            adapter.listItems = list!!
            adapter.notifyDataSetChanged()
        })

        // Show view model messages in a snackbar
        viewModel.messageEvent.observe(this, Observer { event ->
            if (event != null && !event.processed && activity != null) {
                // Skipped while the fragment has no activity, since the snackbar anchors to the
                // activity's coordinator layout; consume() supplies the text.
                Snackbar.make(activity!!.findViewById(R.id.coordinator_layout), event.consume(), Snackbar.LENGTH_SHORT).show()
            }
        })
    }
}
