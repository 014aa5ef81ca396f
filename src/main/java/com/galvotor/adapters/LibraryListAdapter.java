/*
 * Feeds a sectioned list of library items from a database cursor, grouping rows under headers that
 * show the owner's icon, type label and display name. Row content is handed to
 * CollateralDataBinder, while this class builds and fills the header views itself from the
 * owner_type_id, item_display_value and item_icon_uri columns. The same three getters serve
 * bindSectionHeaderView, for headers inflated inside the list, and updateSectionHeader, which
 * refreshes an existing header view for a given position. Type labels are resolved through the
 * Config taken from the activity at construction.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.CollateralDataBinder;
import com.galvotor.config.Config;

public class LibraryListAdapter extends BaseCursorAdapter {

    private CollateralDataBinder mBinder;
    /**
     * Only sort index 0 produces a header value; any other index makes getSectionHeaderValue
     * return null.
     */
    private int                 mSortIndex;
    private Config              config;

    public LibraryListAdapter(BaseActivity context, Cursor c, int flags, int sortIndex, boolean autoRequery) {
        super(context, c, flags, autoRequery);
        mBinder = new CollateralDataBinder(context);
        mSortIndex = sortIndex;
        config = context.getConfig();
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {

        switch(mSortIndex) {
        case 0: // sorted by owner
            int ownerTypeId   = cursor.getInt(cursor.getColumnIndex("owner_type_id"));
            String displayValue = cursor.getString(cursor.getColumnIndex("item_display_value"));
            String ownerType;
            // Owner type ids map to labels: 2 user, 3 exhibitor, 4 event, 7 poster, and any other
            // id gives an empty label. E.g. id 3 with display value "Hall A" yields the exhibitor
            // label followed by ": Hall A", while id 9 yields just ": Hall A".
            switch(ownerTypeId) {
                case 2:
                    ownerType = config.t(R.string.user_one);
                    break;
                case 3:
                    ownerType = config.t(R.string.exhibitor_one);
                    break;
                case 4:
                    ownerType = config.t(R.string.event_one);
                    break;
                case 7:
                    ownerType = config.t(R.string.poster_one);
                    break;
                default:
                    ownerType = "";
                    break;
            }

            return ownerType + ": " + displayValue;
        }
        return null;
    }

    /**
     * Repeats the id-to-label mapping of getSectionHeaderValue, so a new owner type has to be
     * added to both switches for headers to stay consistent.
     */
    public String getSectionHeaderType(Cursor cursor) {
        int ownerTypeId   = cursor.getInt(cursor.getColumnIndex("owner_type_id"));
        String ownerType;
        switch(ownerTypeId) {
            case 2:
                ownerType = config.t(R.string.user_one);
                break;
            case 3:
                ownerType = config.t(R.string.exhibitor_one);
                break;
            case 4:
                ownerType = config.t(R.string.event_one);
                break;
            case 7:
                ownerType = config.t(R.string.poster_one);
                break;
            default:
                ownerType = "";
                break;
        }

        return ownerType;
    }

    public String getSectionHeaderDisplayValue(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("item_display_value"));

    }

    public String getSectionHeaderIconUri(Cursor cursor) {
        // The stored URI carries an {icon_type} placeholder that is filled with "large", e.g.
        // "icon_{icon_type}.png" becomes "icon_large.png".
        return cursor.getString(cursor.getColumnIndex("item_icon_uri")).replace("{icon_type}", "large");
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_library_with_header, parent, false);

        // section headers aren't clickable, disable clicks
        view.findViewById(R.id.library_list_item_header).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // noop
            }
        });

        return view;
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_library, parent, false);
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        ImageView itemLogo = view.findViewById(R.id.item_logo);
        TextView itemType = view.findViewById(R.id.item_type);
        TextView itemValue = view.findViewById(R.id.item_display_value);

        // Type and display value go into separate text views rather than the combined string from
        // getSectionHeaderValue.
        loadHeaderIcon(getSectionHeaderIconUri(cursor), itemLogo);

        itemType.setText(getSectionHeaderType(cursor));
        itemValue.setText(getSectionHeaderDisplayValue(cursor));
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }


    @Override
    public void updateSectionHeader(int position, View headerView) {
        ImageView itemLogo = headerView.findViewById(R.id.item_logo);
        TextView itemType = headerView.findViewById(R.id.item_type);
        TextView itemValue = headerView.findViewById(R.id.item_display_value);

        // CursorAdapter.getItem moves the adapter's cursor to position and returns it, so the
        // getters below read that row.
        Cursor c = (Cursor) getItem(position);
        if (c != null) {
            if (c.getCount() > 0) {
                if (headerView != null) {

                    loadHeaderIcon(getSectionHeaderIconUri(c), itemLogo);

                    itemType.setText(getSectionHeaderType(c));
                    itemValue.setText(getSectionHeaderDisplayValue(c));
                }

            } else {
                if (headerView != null) {
                    // With an empty cursor there is no row to describe, so the header is hidden
                    // instead of filled.
                    headerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picasso shows the default item icon until the image arrives, and loading into an ImageView
     * replaces any request still pending for it, so a reused header does not keep a stale icon.
     */
    public void loadHeaderIcon(String iconUrl, ImageView itemLogo) {
        Picasso.with(getContext())
                .load(iconUrl)
                .placeholder(R.drawable.default_item_icon)
                .into(itemLogo);
    }


}
