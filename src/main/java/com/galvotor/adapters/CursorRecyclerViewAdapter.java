package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a Cursor (ids from its _id column).
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context mContext;
    private Cursor mCursor;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        mContext = context;
        mCursor = cursor;
        // Stable ids let RecyclerView match rows by their _id rather than by position when the
        // data changes, so every cursor given here needs an _id column.
        setHasStableIds(true);
    }

    public Context getContext() {
        return mContext;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // mCursor is not null here: with no cursor getItemCount() is 0, so no position is ever
        // bound. A row the cursor can't move to leaves the holder as it was.
        if (mCursor.moveToPosition(position)) {
            onBindViewHolder(viewHolder, mCursor);
        }
    }

    @Override
    public int getItemCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        if (mCursor != null && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mCursor.getColumnIndexOrThrow("_id"));
        }
        return RecyclerView.NO_ID;
    }

    /**
     * Shows the rows of a new cursor and returns the old one (not closed: the loader owns it).
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Passing the cursor already shown returns null, so a caller that closes the returned
        // cursor never closes the one on screen.
        if (newCursor == mCursor) {
            return null;
        }

        Cursor oldCursor = mCursor;
        mCursor = newCursor;
        // The cursor is replaced before the notify, so the relayout reads the new rows and count.
        notifyDataSetChanged();

        return oldCursor;
    }
}
