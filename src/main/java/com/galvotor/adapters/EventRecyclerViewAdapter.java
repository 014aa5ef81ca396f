/*
 * Binds event rows from a cursor into a RecyclerView. Each row is inflated from
 * section_list_item_event and filled by an EventDataBinder, while cursor handling is left to
 * CursorRecyclerViewAdapter.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.EventDataBinder;

public class EventRecyclerViewAdapter extends CursorRecyclerViewAdapter<EventDataBinder.ViewHolder> {
    private EventDataBinder mBinder;

    public EventRecyclerViewAdapter(Context context, Cursor cursor) {
        super(context, cursor);

        // The binder is built with the application context, so it keeps no reference to the
        // context passed in.
        mBinder = new EventDataBinder(context.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(EventDataBinder.ViewHolder viewHolder, Cursor cursor) {
        mBinder.bindListItem(viewHolder, cursor);
    }

    @Override
    public EventDataBinder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, so the row picks up the theme of the
        // RecyclerView that hosts it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_list_item_event, parent, false);
        return new EventDataBinder.ViewHolder(itemView);
    }
}
