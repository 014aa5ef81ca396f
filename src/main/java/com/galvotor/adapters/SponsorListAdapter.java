package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.binders.ExhibitorDataBinder;

public class SponsorListAdapter extends BaseCursorAdapter {
    private static final String TAG = SponsorListAdapter.class.getSimpleName();
    private ExhibitorDataBinder mBinder;
    private int mSortIndex;

    public SponsorListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean headersEnabled) {
        super(context, c, flags, headersEnabled);

        mBinder = new ExhibitorDataBinder(context.getApplicationContext());
        mSortIndex = sortIndex;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(R.layout.list_item_exhibitor, parent, false);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        String value = null;

        switch (mSortIndex) {
            case 0: // sponsorship level
                value = cursor.getString(cursor.getColumnIndex("sponsorship_name"));
                value = TextUtils.isEmpty(value) ? mNoneValue : value;
                break;
        }

        return value;
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_exhibitor_with_header, parent, false);

        headerView.findViewById(R.id.exhibitor_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        return headerView;
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView headerLabelView = (TextView) view.findViewById(R.id.exhibitor_header);
        headerLabelView.setText(getSectionHeaderValue(cursor));
    }
}
