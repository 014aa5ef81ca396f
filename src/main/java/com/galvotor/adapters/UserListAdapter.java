/*
 * Supplies a people list's hooks for BaseCursorAdapter. Rows are inflated here and filled by
 * UserDataBinder, and header rows show getSectionHeaderValue for the current cursor row. The sort
 * index fixed at construction picks the grouping: first or last name initial, organization, state
 * or country. An empty value falls under the inherited mNoneValue header.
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
import com.galvotor.binders.UserDataBinder;

public class UserListAdapter extends BaseCursorAdapter {

    private static final String TAG = "UserListAdapter";

    private UserDataBinder mBinder;
    /**
     * 0 is first name, 1 last name, 2 organization, 4 state and 5 country; 3 and any other index
     * give no header value.
     */
    private int mSortIndex;

    public UserListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean headersEnabled) {
        super(context, c, flags, headersEnabled);

        mBinder = new UserDataBinder(context.getApplicationContext());
        mSortIndex = sortIndex;
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        String value = null;

        switch (mSortIndex) {
            case 0: // First name
                // A first name of "ann" gives "A". An empty name makes firstLetter return null,
                // which the check at the end turns into mNoneValue.
                value = firstLetter(cursor, "first_name");
                break;
            case 1: // Last name
                value = firstLetter(cursor, "last_name");
                break;
            case 2: // Organization
                value = cursor.getString(cursor.getColumnIndex("organization"));
                break;
            case 4: // State
                value = cursor.getString(cursor.getColumnIndex("state"));
                break;
            case 5: // Country
                value = cursor.getString(cursor.getColumnIndex("country_name"));
                break;
            default:
                // This returns directly and skips the mNoneValue fallback, so unknown indexes stay
                // null.
                return null;
        }

        return TextUtils.isEmpty(value) ? mNoneValue : value;
    }

    private String firstLetter(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        // Only the first character is upper-cased, using the default locale, so "de Vries" and "De
        // Vries" share header "D".
        return TextUtils.isEmpty(value) ? null : String.valueOf(value.charAt(0)).toUpperCase();
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_user, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_user_with_header, parent, false);

        // section headers aren't clickable
        headerView.findViewById(R.id.user_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        return headerView;
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView headerLabelView = (TextView) view.findViewById(R.id.user_header);
        // Uses the cursor's current row, so the cursor must already point at the row being bound.
        headerLabelView.setText(getSectionHeaderValue(cursor));
    }
}
