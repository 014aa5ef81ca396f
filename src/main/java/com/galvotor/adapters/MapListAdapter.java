/*
 * Shows maps from a cursor as a list grouped under facet headers: each row becomes a ZMap model
 * whose name fills the title, and headers carry the facet's friendly name. Headers are built only
 * for sort index 0; any other index gives a null header value.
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
import com.galvotor.db.models.ZMap;
import com.galvotor.dbext.AndroidDbRowSet;

public class MapListAdapter extends BaseCursorAdapter {

    private static final String TAG = "MapListAdapter";

    private int                 mSortIndex;
    private final LayoutInflater mInflater;

    public MapListAdapter(Context context, Cursor c, int flags, int sortIndex, boolean autoRequery) {
        super(context, c, flags, autoRequery);
        mInflater = LayoutInflater.from(context);
        mSortIndex = sortIndex;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        // The whole model is read from the row so it can be stored as the view's tag, where code
        // holding the row view can get the ZMap back without the cursor.
        ZMap map = new ZMap();
        map.initFromRowSet(new AndroidDbRowSet(cursor));

        TextView titleView = view.findViewById(R.id.map_title);

        titleView.setText(map.name);
        view.setTag(map);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.list_item_map, parent, false);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {

        switch(mSortIndex) {
            case 0: // grouped by facet
                String facet = cursor.getString(cursor.getColumnIndex("facet"));
                String facetName = ZMap.getFriendlyFacetName(facet);
                // A facet with no friendly name, or an empty one, falls back to the inherited
                // mNoneValue so the section still has a label.
                return TextUtils.isEmpty(facetName) ? mNoneValue : facetName;
        }

        return null;
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_map_with_header, parent, false);

        // section headers aren't clickable, disable clicks
        view.findViewById(R.id.map_header).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // noop
            }
        });

        return view;
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView titleView = view.findViewById(R.id.map_header);
        // The header text is the very value used for grouping, so a header matches the rows placed
        // under it.
        titleView.setText(getSectionHeaderValue(cursor));
    }

}
