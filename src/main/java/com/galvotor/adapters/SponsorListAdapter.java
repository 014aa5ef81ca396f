/*
 * Keeps ExhibitorListAdapter's rows and views and changes only the header value, grouping by
 * sponsorship level.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

/** The exhibitor list's rows, under the sponsorship level's headers. */
public class SponsorListAdapter extends ExhibitorListAdapter {
    private int mSortIndex;

    public SponsorListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean headersEnabled) {
        super(context, c, flags, sortIndex, headersEnabled);

        // Stored here as well, although the same index is also passed to the superclass.
        mSortIndex = sortIndex;
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        String value = null;

        // Only index 0 gives a header value; any other index returns null. A null or empty
        // sponsorship name maps to mNoneValue.
        switch (mSortIndex) {
            case 0: // sponsorship level
                value = cursor.getString(cursor.getColumnIndex("sponsorship_name"));
                value = TextUtils.isEmpty(value) ? mNoneValue : value;
                break;
        }

        return value;
    }
}
