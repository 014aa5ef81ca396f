/*
 * Shows conference items in a RecyclerView through data binding. Each row gets its own binding and
 * the shared view model. Tapping a row stores that conference in the application's session manager
 * and sends the hosting activity back to its root.
 */
package com.galvotor.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galvotor.activities.BaseActivity
import com.galvotor.application.GalvotorApplication
import com.galvotor.databinding.ListItemConference1Binding
import com.galvotor.db1.vo.ConferenceListItem
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.ConferencesViewModel

/**
 * listItems is a var, but assigning a new list does not redraw rows by itself; the adapter still
 * has to be notified of the change.
 */
class ConferencesAdapter(var listItems : List<ConferenceListItem>,
    val viewModel : ConferencesViewModel) : RecyclerView.Adapter<ConferencesAdapter.ViewHolder>()  {

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemConference1Binding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder : ViewHolder, position : Int) {
        holder.bind(listItems[position])
    }

    override fun getItemCount(): Int = listItems.size

    class ViewHolder(val binding : ListItemConference1Binding,
        val viewModel : ConferencesViewModel) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item : ConferenceListItem) {
            binding.item = item

            // The listener is set again on every bind, so a recycled row always acts on the item
            // it currently shows. The casts require the application to be GalvotorApplication and
            // the host to be a BaseActivity, or the click throws.
            binding.root.setOnClickListener {
                val app = it.context.applicationContext as GalvotorApplication
                app.appComponent.sessionManager.setConference(item.dto())
                (UIUtils.getActivity(it) as BaseActivity).goRoot()
            }

            // "if you need immediate binding, use executePendingBindings();
            // otherwise, you'll see the wrong data while scrolling in your list."
            binding.executePendingBindings()
        }
    }
}
