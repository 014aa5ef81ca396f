/*
 * Supplies autocomplete suggestions for meeting participants from the conference content provider,
 * shown as a list split into sections by item type. runQueryOnBackgroundThread asks the provider
 * for at most 10 items of types 2 and 3, ordered by type, so rows of one type sit together.
 * isNewGroup compares each row's z_type_id with the row before it. newView uses that result to
 * pick a layout with or without a header label, and bindView fills the header when present, the
 * name and the icon. The adapter's cursor position is shared state that isNewGroup moves and then
 * restores.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.ItemQueryBuilder;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class EventParticipantAutocompleteListAdapter extends CursorAdapter {
    private static final String TAG = EventParticipantAutocompleteListAdapter.class.getSimpleName();
    /**
     * Two view types are reported so that list recycling keeps rows that carry a header apart from
     * plain rows.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int VIEW_TYPE_HEADER_ITEM = 0;
    private static final int VIEW_TYPE_NORMAL_ITEM = 1;
    private LayoutInflater mInflater;
    private IconLoader mIconLoader;
    private Config mConfig;

    public EventParticipantAutocompleteListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        mInflater = LayoutInflater.from(context);
        mConfig = new Config(context);
        mIconLoader = new IconLoader(context, R.drawable.default_user_logo);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter's own cursor is moved to the requested position here, and it stays on that
        // row after the call returns.
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        if (isNewGroup(cursor, position)) {
            return VIEW_TYPE_HEADER_ITEM;
        } else {
            return VIEW_TYPE_NORMAL_ITEM;
        }
    }

    /**
     * Returns true for row 0 and for any row whose z_type_id differs from the row before it, so
     * types 2, 2, 3 give true, false, true. The cursor must already be at position on entry.
     */
    private boolean isNewGroup(Cursor cursor, int position) {
        if (position == 0) {
            return true;
        }

        int currentTypeId = cursor.getInt(cursor.getColumnIndex("z_type_id"));
        cursor.moveToPosition(position - 1);
        int previousTypeId = cursor.getInt(cursor.getColumnIndex("z_type_id"));
        // Moving back is needed because callers read the current row after this returns; a cursor
        // left on the previous row would bind that row's data.
        cursor.moveToPosition(position);
        return currentTypeId != previousTypeId;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // participant_header exists only in the header layout, so a null lookup means this row was
        // inflated without a header.
        TextView headerLabelView = (TextView) view.findViewById(R.id.participant_header);
        if (headerLabelView != null) {
            updateHeader(cursor, headerLabelView);
        }

        TextView nameView = (TextView) view.findViewById(R.id.participant_name);
        nameView.setText(cursor.getString(cursor.getColumnIndex("display_value")));

        ImageView logoView = (ImageView) view.findViewById(R.id.participant_logo);
        mIconLoader.load(cursor.getString(cursor.getColumnIndex("icon_uri")), logoView);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // hasHeader is the negation of isNewGroup, so the first row of each type group gets the
        // layout with a header and every other row gets the plain one.
        boolean hasHeader = !isNewGroup(cursor, cursor.getPosition());
        View view = null;

        if (hasHeader) {
            if (hasHeader) {
                view = mInflater.inflate(R.layout.list_item_autocomplete_event_participant, viewGroup, false);
            }
        } else {
            view = mInflater.inflate(R.layout.list_item_autocomplete_event_participant_with_header, viewGroup, false);

            View headerView = view.findViewById(R.id.participant_header);
            // Registering a listener makes the header clickable, so a tap on it is handled here
            // and does nothing.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });
        }
        return view;
    }

    /**
     * On a CursorAdapter, getItem returns the adapter's cursor moved to position, so the header
     * reads that row's type.
     */
    public void updateHeader(int position, TextView headerLabelView) {
        Cursor cursor = (Cursor) getItem(position);
        updateHeader(cursor, headerLabelView);
    }

    /**
     * The label starts as the R.string.user_other text and switches to R.string.exhibitor_other
     * when z_type_id is 3. An empty cursor hides the header instead, and a null cursor leaves it
     * untouched.
     */
    public void updateHeader(Cursor cursor, TextView headerLabelView) {
        if (cursor != null) {
            if (cursor.getCount() > 0 && headerLabelView != null) {
                String headerLabel;
                int typeId = cursor.getInt(cursor.getColumnIndex("z_type_id"));
                headerLabel = mConfig.t(R.string.user_other);
                if (typeId == 3) {
                    headerLabel = mConfig.t(R.string.exhibitor_other);
                }
                headerLabelView.setText(headerLabel);
            } else if (headerLabelView != null){
                headerLabelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("display_value"));
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A filter query provider set on the adapter takes precedence over the built-in provider
        // query.
        if (getFilterQueryProvider() != null) {
            return getFilterQueryProvider().runQuery(constraint);
        }

        // A null or empty constraint becomes an empty term, so the query still runs with no search
        // text.
        String term = "";
        if (!TextUtils.isEmpty(constraint)) {
            term = constraint.toString();
        }

        Timber.i(term);

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("limit", 10);
        queryParams.put("terms", term);
        queryParams.put("meeting_participant", true);
        queryParams.put("z_type_ids", "(2,3)");
        // Ordering by z_type_id keeps each type together, which the adjacent-row check in
        // isNewGroup relies on to show one header per type.
        queryParams.put("order", "items.z_type_id ASC");
        Uri uri = mConfig.buildUri(ConferenceProvider.tableUri("items"));
        uri = UriUtils.appendParameters(uri, queryParams);

        Cursor cursor = mConfig.getContentResolver().query(uri, ItemQueryBuilder.MEETING_PARTICIPANT_ITEMS_PROJECTION, null, null, null);
        return cursor;
    }
}
