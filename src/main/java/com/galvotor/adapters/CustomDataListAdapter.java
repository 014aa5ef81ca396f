/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, bound by position. The
 * list is kept by reference, so a later change to it shows only after the adapter is notified.
 */
package com.galvotor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;

import java.util.ArrayList;

/**
 * The values of a custom data list field, one text row each.
 */
public class CustomDataListAdapter extends RecyclerView.Adapter<CustomDataListAdapter.ViewHolder> {

    /**
     * Used as given and not copied; a null list makes getItemCount throw.
     */
    private ArrayList<String> items;

    public CustomDataListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView because the inflated view is cast to one. Passing
        // parent with attachToRoot false gives the row its layout params, and RecyclerView
        // attaches the row itself.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_list_item_custom_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
