/*
 * Supplies a session list's hooks for BaseCursorAdapter. newListItemView and bindListItemView make
 * and fill session rows through EventDataBinder. newSectionHeaderView and bindSectionHeaderView
 * make and fill header rows. The header text comes from getSectionHeaderValue, which picks its
 * column by the sort index fixed at construction. The conference timezone is read once, in the
 * constructor, to format start dates.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.config.Config;

/**
 * Sessions under a header for their day (by start), first letter (by name) or track (by track).
 */
public class EventListAdapter extends BaseCursorAdapter {
    private EventDataBinder mBinder;
    /**
     * 0 groups by start day, 1 by the title's first character and 2 by track; any other value
     * gives a null header value.
     */
    private int mSortIndex;
    private String mTimezone;

    public EventListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean headersEnabled) {
        super(context, c, flags, headersEnabled);

        mBinder = new EventDataBinder(context.getApplicationContext());
        mSortIndex = sortIndex;
        // Read only at construction, so a later change to the conference timezone does not reach
        // headers made by this adapter.
        mTimezone = new Config(context).getConference().getTimezone();
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_event, parent, false);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        switch (mSortIndex) {
            case 0: // Start
                return DateUtils.getLongDateFromXmlTime(cursor.getString(cursor.getColumnIndex("start")), mTimezone);

            case 1: // Name
                // The first character is used as stored, with no upper-casing, so "apple" and
                // "Apple" fall under different headers; an empty title makes charAt(0) throw.
                return String.valueOf(cursor.getString(cursor.getColumnIndex("title")).charAt(0));

            case 2: // Track
                String track = cursor.getString(cursor.getColumnIndex("track"));
                // A null or empty track is grouped under the inherited mNoneValue header.
                return TextUtils.isEmpty(track) ? mNoneValue : track;
        }
        return null;
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_event_with_header, parent, false);

        // section headers aren't clickable, disable clicks
        view.findViewById(R.id.event_header).setOnClickListener(new View.OnClickListener() {
            // An empty listener still makes the header label clickable, so a tap on it is consumed
            // here instead of reaching the row.
            public void onClick(View v) {
                // noop
            }
        });

        return view;
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView headerView = view.findViewById(R.id.event_header);
        // The value is recomputed from the cursor, so the cursor must already sit on the row being
        // bound.
        headerView.setText(getSectionHeaderValue(cursor));
    }
}
