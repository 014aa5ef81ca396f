/*
 * Caches the icon and text views of a simple item row; getInstance creates the holder once per
 * view and keeps it as a tag for reuse.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class ItemListItemViewHolder {

    @BindView(R.id.item_icon) public ImageView icon;
    @BindView(R.id.item_display_value) public TextView displayValue;

    public ItemListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static ItemListItemViewHolder getInstance(View view) {
        ItemListItemViewHolder viewHolder = (ItemListItemViewHolder)view.getTag(R.id.tag_view_holder);
        // A null tag marks a view never bound before; the new holder is tagged so the next call
        // finds it.
        if (viewHolder == null) {
            viewHolder = new ItemListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
