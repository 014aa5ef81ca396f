/*
 * Lists items from a cursor with optional section headers, through the hooks of BaseCursorAdapter.
 * Plain rows use list_item_item and are filled by an ItemDataBinder with a default item icon.
 * Header rows use list_item_item_with_header, and their text depends on the sort index: the item
 * type's translated name, or the first letter of the display value.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.ItemDataBinder;
import com.galvotor.config.Config;
import com.galvotor.util.UIUtils;
import com.galvotor.viewhelpers.ItemHelper;

public class ItemListAdapter extends BaseCursorAdapter {
    private static final String TAG = ItemListAdapter.class.getSimpleName();
    private ItemDataBinder mBinder;
    private int mSortIndex;
    private Config mConfig;

    public ItemListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean headersEnabled) {
        super(context, c, flags, headersEnabled);

        mBinder = new ItemDataBinder(context.getApplicationContext(),
                R.drawable.default_item_icon);
        mSortIndex = sortIndex;
        // The activity found from context must be a BaseActivity, or this cast throws; the adapter
        // then uses that activity's Config.
        mConfig = ((BaseActivity) UIUtils.getActivity(context)).getConfig();
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(R.layout.list_item_item, parent, false);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        String value = null;

        // With index 0 the header is the item type's string, from ItemHelper.getTranslationResId
        // passed to mConfig.t. With index 1 it is the first character of display_value, so
        // "Poster" gives "P". Any other index gives a null header.
        switch (mSortIndex) {
            case 0:
                int itemType = cursor.getInt(cursor.getColumnIndex("z_type_id"));
                value = mConfig.t(ItemHelper.getTranslationResId(itemType));
                break;
            case 1:
                value = String.valueOf(cursor.getString(cursor.getColumnIndex("display_value")).charAt(0));
                break;
        }

        return value;
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_item_with_header, parent, false);

        // A click listener makes the header clickable, so taps on it do nothing.
        headerView.findViewById(R.id.item_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        return headerView;
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView headerLabelView = (TextView) view.findViewById(R.id.item_header);
        // The label is recomputed from the current row, so it follows the sort index chosen at
        // construction.
        headerLabelView.setText(getSectionHeaderValue(cursor));
    }
}
