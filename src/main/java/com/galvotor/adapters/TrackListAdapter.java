/*
 * Lists tracks from a cursor through the support CursorAdapter. newView inflates a track row, and
 * bindView hands that row to TrackDataBinder with the cursor already moved to the row's position.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.TrackDataBinder;

public class TrackListAdapter extends CursorAdapter {

    private TrackDataBinder mBinder;

    public TrackListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        // Unlike the event and user adapters, this binder is given the context that was passed in,
        // not the application context.
        mBinder = new TrackDataBinder(context);
    }

    public void bindView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_track, parent, false);
    }
}
