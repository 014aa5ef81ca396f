/*
 * Shows past conferences in the list that BaseConferencesFragment sets up. It asks the shared view
 * model to load them and then reacts to each resource update. On every update it redraws the
 * adapter, shows a non-blank error from consumeError as a snackbar, and mirrors the loading state
 * in the swipe-refresh indicator. Pulling to refresh asks the view model to reload.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.galvotor.R
import com.galvotor.db1.Resource
import com.galvotor.db1.vo.ConferenceListItem
import java.util.ArrayList
import timber.log.Timber

class PastConferencesFragment : BaseConferencesFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.loadPastConferences()

        //observe conferences
        viewModel.pastConferencesResource.observe(this, Observer{ resource: Resource<List<ConferenceListItem>>? ->
            if (resource != null) {
                //update the adapter and tell it to refresh
                adapter.listItems = resource.data ?: ArrayList<ConferenceListItem>()
                // The whole list is replaced, not diffed, so every row is redrawn.
                adapter.notifyDataSetChanged()

                //show any errors
                val error = viewModel.consumeError(resource)
                // Null or blank errors are skipped, which is why error!! below cannot fail.
                if (error?.isNotBlank() == true) {
                    Timber.d("Error occurred: $error")

                    //if the activity hasn't been detached, show snackbar
                    if (activity != null) {
                        // The snackbar is anchored to the activity's coordinator_layout view,
                        // which must exist in the activity's layout.
                        val coordinatorLayout = activity!!.findViewById<View>(R.id.coordinator_layout)
                        Snackbar.make(coordinatorLayout, error!!, Snackbar.LENGTH_SHORT).show()
                    }
                }

                //show/hide the refresh indicator
                binding.swipeRefreshLayout.isRefreshing = resource.state === Resource.State.LOADING
            }
        })

        // This only starts a reload. The observer turns the indicator off once the resource leaves
        // LOADING.
        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.onRefreshPastConferences()
            }
        })
    }
}
