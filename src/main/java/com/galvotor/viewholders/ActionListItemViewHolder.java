/*
 * Caches the five child views of one action row so an adapter can fill a recycled row without
 * searching the view tree again. getInstance keeps the holder as a tag on the row view, so the
 * lookup by id runs only once per row view.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class ActionListItemViewHolder {

    @BindView(R.id.action_logo) public ImageView actionLogo;
    @BindView(R.id.action_display_value) public TextView actionDisplayValue;
    @BindView(R.id.action_state_and_error) public TextView actionStateAndError;
    @BindView(R.id.action_time) public TextView actionTime;
    @BindView(R.id.expander) public View expander;

    public ActionListItemViewHolder(View view) {
        // Fills every @BindView field here, so a missing or mistyped child fails at construction
        // rather than on first use.
        ButterKnife.bind(this, view);
    }

    public static ActionListItemViewHolder getInstance(View view) {
        // Every holder in this package uses the same tag key, so the view must only ever carry
        // this holder type or the cast throws ClassCastException.
        ActionListItemViewHolder viewHolder = (ActionListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new ActionListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
