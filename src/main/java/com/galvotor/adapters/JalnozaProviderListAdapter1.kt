/*
 * Shows linkable providers in a RecyclerView through data binding, each row with a toggle button.
 * Pressing the button runs the unlink action for a linked provider and the link action otherwise.
 * Each action receives the hosting activity, the shared view model and the row's item.
 */
package com.galvotor.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galvotor.activities.BaseActivity
import com.galvotor.databinding.ListItemJalnozaAuth1Binding
import com.galvotor.db1.vo.JalnozaProviderListItem
import com.galvotor.uiactions.JalnozaAuthLinkUiAction
import com.galvotor.uiactions.JalnozaAuthUnlinkUiAction
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.JalnozaProviderListViewModel

/**
 * listItems is a var, but assigning a new list does not redraw rows by itself; the adapter still
 * has to be notified of the change.
 */
class JalnozaProviderListAdapter1(var listItems : List<JalnozaProviderListItem>,
                                 val viewModel : JalnozaProviderListViewModel) :
    RecyclerView.Adapter<JalnozaProviderListAdapter1.ViewHolder>()  {

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemJalnozaAuth1Binding.inflate(layoutInflater, parent, false)

        return JalnozaProviderListAdapter1.ViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder : JalnozaProviderListAdapter1.ViewHolder, position : Int) {
        val item = listItems[position]
        holder.bind(item)

        // The click listener is set here on every bind, not in the ViewHolder, so it captures the
        // item now at this position. isLinked is read when the click happens, so the choice
        // follows that item's state at that moment. The cast requires the host to be a
        // BaseActivity.
        holder.binding.toggleLinkBtn.setOnClickListener {
            if (item.isLinked) {
                JalnozaAuthUnlinkUiAction(UIUtils.getActivity(it) as BaseActivity, viewModel, item).execute()
            } else {
                JalnozaAuthLinkUiAction(UIUtils.getActivity(it) as BaseActivity, viewModel, item).execute()
            }
        }
    }

    override fun getItemCount(): Int = listItems.size

    class ViewHolder(val binding: ListItemJalnozaAuth1Binding,
                     val viewModel : JalnozaProviderListViewModel) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only sets the binding's item; the click behaviour is attached separately in
         * onBindViewHolder.
         */
        fun bind(item : JalnozaProviderListItem) {
            binding.item = item

            // "if you need immediate binding, use executePendingBindings();
            // otherwise, you'll see the wrong data while scrolling in your list."
            binding.executePendingBindings()
        }
    }
}
