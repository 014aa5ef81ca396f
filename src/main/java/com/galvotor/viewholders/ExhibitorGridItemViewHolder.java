/*
 * Caches the six views of one exhibitor grid cell so recycled cells skip the id lookups.
 * getInstance ties one holder to each cell view through a tag and returns it on every later call
 * for that view.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class ExhibitorGridItemViewHolder {

    @BindView(R.id.exhibitor_logo) public ImageView logo;
    @BindView(R.id.exhibitor_name) public TextView name;
    @BindView(R.id.exhibitor_booths) public TextView booths;
    @BindView(R.id.expander) public View expander;
    /**
     * The collateral and mine indicator ids are shared with the event, exhibitor list and poster
     * holders.
     */
    @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
    @BindView(R.id.mine_indicator) public ImageView mineIndicator;

    public ExhibitorGridItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static ExhibitorGridItemViewHolder getInstance(View view) {
        // Every holder in this package tags under the same key, so a cell view used with another
        // holder type makes this cast fail.
        ExhibitorGridItemViewHolder viewHolder = (ExhibitorGridItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new ExhibitorGridItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
