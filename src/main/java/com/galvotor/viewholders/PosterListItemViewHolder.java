/*
 * Caches the group, title, location, institution, expander and indicator views of one poster row.
 * getInstance binds them once per row view and keeps the holder as a tag, so recycled rows reuse
 * it without new lookups.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class PosterListItemViewHolder {

    @BindView(R.id.poster_group) public TextView group;
    @BindView(R.id.poster_title) public TextView title;
    @BindView(R.id.poster_location) public TextView location;
    @BindView(R.id.poster_institution) public TextView institution;
    @BindView(R.id.expander) public View expander;
    /**
     * The collateral and mine indicator ids match those in the event and exhibitor holders.
     */
    @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
    @BindView(R.id.mine_indicator) public ImageView mineIndicator;

    public PosterListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static PosterListItemViewHolder getInstance(View view) {
        // Returns the holder already tagged on this view, or creates and tags one when the tag is
        // null.
        PosterListItemViewHolder viewHolder = (PosterListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new PosterListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
