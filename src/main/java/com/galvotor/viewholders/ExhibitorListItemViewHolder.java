/*
 * Caches the name, booth, sponsorship, logo, expander and indicator views of one exhibitor list
 * row. getInstance builds the holder once per row view and keeps it as a tag so later binds of a
 * recycled row reuse it.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class ExhibitorListItemViewHolder {

    @BindView(R.id.exhibitor_name) public TextView name;
    /**
     * Unlike the grid holder, which binds exhibitor_booths, this row uses the booth and
     * sponsorship ids.
     */
    @BindView(R.id.booth) public TextView booth;
    @BindView(R.id.sponsorship) public TextView sponsorship;
    @BindView(R.id.exhibitor_logo) public ImageView logo;
    @BindView(R.id.expander) public View expander;
    @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
    @BindView(R.id.mine_indicator) public ImageView mineIndicator;

    public ExhibitorListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static ExhibitorListItemViewHolder getInstance(View view) {
        // Returns the holder tagged on this view, or builds and tags one when none is present.
        ExhibitorListItemViewHolder viewHolder = (ExhibitorListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new ExhibitorListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
