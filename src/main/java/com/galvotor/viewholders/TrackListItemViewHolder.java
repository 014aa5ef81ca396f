/*
 * Holds a track row's name and label text views, bound by ButterKnife, and keeps one holder per
 * row view in that view's tag so a reused row is not bound again.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class TrackListItemViewHolder {

    @BindView(R.id.track_name) public TextView trackName;
    @BindView(R.id.track_label) public TextView trackLabel;

    public TrackListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * The first call for a view binds and stores a holder; later calls return the stored one.
     */
    public static TrackListItemViewHolder getInstance(View view) {
        TrackListItemViewHolder viewHolder = (TrackListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new TrackListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
