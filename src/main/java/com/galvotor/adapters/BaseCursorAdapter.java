/*
 * Gives subclasses two view types on one cursor, section headers and list items, and decides per
 * position whether a row opens a section. isSectionHeader compares the subclass's section value
 * for a row with the one for the row before it, and then moves the cursor back. newView and
 * bindView depend on the cursor still being at the row they were given.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.config.Config;

/**
 * A cursor adapter whose rows open a new section (a header over the row) wherever the subclass's section value
 * changes from the row before; the list's sticky header is kept up to date through updateSectionHeader().
 */
public abstract class BaseCursorAdapter extends CursorAdapter {
    private static final int VIEW_TYPE_LIST_ITEM = 0;
    private static final int VIEW_TYPE_SECTION_HEADER = 1;

    /**
     * The translated "none" label, loaded once for subclasses to use.
     */
    protected String mNoneValue;

    /**
     * When false, no row is ever a header, so every row uses the list item type.
     */
    private boolean mHeadersEnabled;

    public BaseCursorAdapter(Context context, Cursor c, int flags, boolean headersEnabled) {
        super(context, c, flags);
        mHeadersEnabled = headersEnabled;
        mNoneValue = new Config(context).t(R.string.none);
    }

    public abstract View newListItemView(Context context, Cursor cursor, ViewGroup parent);

    public abstract void bindListItemView(View view, Context context, Cursor cursor);

    public abstract View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent);

    public abstract void bindSectionHeaderView(View view, Context context, Cursor cursor);

    public abstract String getSectionHeaderValue(Cursor cursor);

    public Context getContext() {
        return mContext;
    }

    public boolean areHeadersEnabled() {
        return mHeadersEnabled;
    }

    /**
     * Shows in the (sticky) header view the section of the row at the position.
     */
    public void updateSectionHeader(int position, View headerView) {
        // CursorAdapter.getItem moves the cursor to the position and returns it, or null if there
        // is no cursor.
        Cursor c = (Cursor) getItem(position);
        if (c != null && headerView != null) {
            bindSectionHeaderView(headerView, mContext, c);
        }
    }

    public boolean isSectionHeader(int position) {
        Cursor c = getCursor();
        // A missing cursor or a position outside it counts as a plain row.
        if (!mHeadersEnabled || c == null || !c.moveToPosition(position)) {
            return false;
        }

        String value = getSectionHeaderValue(c);
        // A row with no section value never opens a section.
        if (value == null) {
            return false;
        }

        // With values A, A, B the rows at positions 0 and 2 are headers; row 1 matches the A
        // before it.
        boolean header = position == 0 || !c.moveToPosition(position - 1)
                || !TextUtils.equals(value, getSectionHeaderValue(c));
        // Moves the cursor back to the row being shown, since checking the previous row moved it.
        c.moveToPosition(position);

        return header;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so ListView recycles header views and item views separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? VIEW_TYPE_SECTION_HEADER : VIEW_TYPE_LIST_ITEM;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        if (isSectionHeader(cursor.getPosition())) {
            return newSectionHeaderView(context, cursor, parent);
        }

        return newListItemView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (isSectionHeader(cursor.getPosition())) {
            bindSectionHeaderView(view, context, cursor);
        }

        bindListItemView(view, context, cursor);
    }
}
