/*
 * Lists posters from a cursor in sections whose header depends on the sort index given at
 * construction: first letter of the title, group names, institution, or institution and location
 * together. Rows are filled by PosterDataBinder and headers by this class, with the inherited
 * mNoneValue standing in for empty grouping values. An unrecognised sort index gives a null header
 * value.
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
import com.galvotor.api.utils.StringUtils;
import com.galvotor.binders.PosterDataBinder;

import java.util.ArrayList;
import java.util.List;

public class PosterListAdapter extends BaseCursorAdapter {

    private static final String TAG = "PosterListAdapter";

    private PosterDataBinder mBinder;
    private int                 mSortIndex;

    public PosterListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean autoRequery) {
        super(context, c, flags, autoRequery);
        mSortIndex = sortIndex;
        mBinder = new PosterDataBinder(context.getApplicationContext());
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        switch(mSortIndex) {
            case 0: // Title
                String title = cursor.getString(cursor.getColumnIndex("title"));
                // Only the first character is kept, so "Zebrafish" and "Zinc" share the "Z"
                // section; case is not folded, so "zinc" would head a separate "z" section.
                return String.valueOf(title.charAt(0));

            case 1: // Groups
                String groupNames = cursor.getString(cursor.getColumnIndex("group_names"));
                // The group_names value is used whole as the header, so each distinct string forms
                // its own section.
                return TextUtils.isEmpty(groupNames) ? mNoneValue : groupNames;

            case 2: // Institution
                String institution = cursor.getString(cursor.getColumnIndex("institution"));
                return TextUtils.isEmpty(institution) ? mNoneValue : institution;

            case 3: // Institution, location
                List<String> sectionHeaderParts = new ArrayList<>();
                sectionHeaderParts.add(cursor.getString(cursor.getColumnIndex("institution")));
                sectionHeaderParts.add(cursor.getString(cursor.getColumnIndex("location")));

                // Both columns are joined with ", ", e.g. institution "North Lab" and location
                // "Hall 2" give "North Lab, Hall 2"; an empty joined result falls back to
                // mNoneValue.
                String locationValue = StringUtils.join(sectionHeaderParts, ", ");
                return TextUtils.isEmpty(locationValue) ? mNoneValue : locationValue;
        }
        return null;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_poster, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_poster_with_header, parent, false);

        // section headers aren't clickable, disable clicks
        view.findViewById(R.id.poster_header).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // noop
            }
        });

        return view;
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView titleView = view.findViewById(R.id.poster_header);
        // The header shows exactly the grouping value, so its text matches the section its rows
        // were grouped into.
        titleView.setText(getSectionHeaderValue(cursor));
    }

}
