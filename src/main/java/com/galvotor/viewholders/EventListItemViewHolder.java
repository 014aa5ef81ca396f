/*
 * Caches the views of one event row: logo, title, time, track with its colour strip, location, the
 * speaker views, expander and two indicator images. getInstance makes one holder per row view and
 * stores it as a tag so recycled rows reuse it.
 */
package com.galvotor.viewholders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class EventListItemViewHolder {

    @BindView(R.id.event_logo) public ImageView logo;
    @BindView(R.id.event_title) public TextView title;
    @BindView(R.id.event_time_value) public TextView time;
    @BindView(R.id.event_track_value) public TextView track;
    @BindView(R.id.event_track_color) public View trackColor;
    @BindView(R.id.event_location_value) public TextView location;
    @BindView(R.id.event_speakers_value) @Nullable public TextView speakers;
    @BindView(R.id.event_speakers_icon) @Nullable public TextView speakersIcon;
    @BindView(R.id.event_speakers_layout) @Nullable public LinearLayout speakersLayout;
    /**
     * The remaining fields are required; binding throws if the layout lacks any of them.
     */
    @BindView(R.id.expander) public View expander;
    @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
    @BindView(R.id.mine_indicator) public ImageView mineIndicator;

    public EventListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static EventListItemViewHolder getInstance(View view) {
        // A null tag means a fresh view; the holder is created and tagged here, and later calls
        // return the same one.
        EventListItemViewHolder viewHolder = (EventListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new EventListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
