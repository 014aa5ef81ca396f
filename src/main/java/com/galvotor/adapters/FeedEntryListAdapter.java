/*
 * Shows feed entries from a cursor as list rows. newView inflates list_item_feed_entry, and
 * bindView passes each row's view, context and cursor to a FeedEntryDataBinder, which fills every
 * field.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.FeedEntryDataBinder;

public class FeedEntryListAdapter extends CursorAdapter {
    private static final String TAG = FeedEntryListAdapter.class.getSimpleName();
    private FeedEntryDataBinder mBinder;

    public FeedEntryListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);

        // The binder takes no context when it is built; it receives the context on each bindView
        // call instead.
        mBinder = new FeedEntryDataBinder();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row is inflated against parent with attachToRoot false, so the CursorAdapter
        // attaches it.
        return LayoutInflater.from(context)
                .inflate(R.layout.list_item_feed_entry, parent, false);
    }
}
