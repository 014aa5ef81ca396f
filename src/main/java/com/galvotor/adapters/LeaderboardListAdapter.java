/*
 * Shows leaderboard entries from a cursor. newView inflates list_item_leaderboard, and bindView
 * hands each row to a LeaderboardDataBinder.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.LeaderboardDataBinder;

public class LeaderboardListAdapter extends CursorAdapter {
    private static final String TAG = LeaderboardListAdapter.class.getSimpleName();
    private LeaderboardDataBinder mBinder;

    public LeaderboardListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        // The binder gets the application context, so it keeps no reference to the context passed
        // in.
        mBinder = new LeaderboardDataBinder(context.getApplicationContext());
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // parent is given with attachToRoot false, so the row takes the list's layout params while
        // the CursorAdapter attaches it.
        return LayoutInflater.from(context)
                .inflate(R.layout.list_item_leaderboard, parent, false);
    }
}
