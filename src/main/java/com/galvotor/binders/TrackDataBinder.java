/*
 * Shows a track in a list row: its name, plus a colored label chip whose background is the track
 * color and whose text uses the inverse of that color. Rows come either from a database cursor,
 * which is turned into a Track first, or from a Track directly.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.galvotor.db.models.Track;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.util.UIUtils;
import com.galvotor.viewholders.TrackListItemViewHolder;

public class TrackDataBinder {

    private static final String DEFAULT_TRACK_COLOR = "#357aba";

    /**
     * The context argument is accepted but not stored.
     */
    public TrackDataBinder(Context context) {
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        Track track = new Track();
        track.initFromRowSet(new AndroidDbRowSet(cursor));
        this.bindTrack(view, track);
    }

    public void bindTrack(View view, Track track) {
        TrackListItemViewHolder vh = TrackListItemViewHolder.getInstance(view);

        vh.trackName.setText(track.getName());

        String trackLabel = track.getLabel();
        String trackColor = track.getColor();
        // The label is hidden only when the color is empty or white and the label text is empty as
        // well.
        if ((TextUtils.isEmpty(trackColor) || trackColor.equalsIgnoreCase("#ffffff"))
                &&
                TextUtils.isEmpty(trackLabel)) {
            vh.trackLabel.setVisibility(View.GONE);
        }
        else {
            vh.trackLabel.setVisibility(View.VISIBLE);

            // A white or missing color with a non-empty label falls back to the default blue, so
            // "#ffffff" plus "Room A" gives a blue chip. A real color with an empty label still
            // shows a colored chip with no text. Color.parseColor throws IllegalArgumentException
            // on a string it cannot parse.
            int trackColorInt = Color.parseColor(
                    (TextUtils.isEmpty(trackColor) ||
                    trackColor.equalsIgnoreCase("#ffffff")) && !TextUtils.isEmpty(trackLabel) ?
                            DEFAULT_TRACK_COLOR : trackColor);
            int textColor = UIUtils.getInverseColor(trackColorInt);

            vh.trackLabel.setText(trackLabel);
            vh.trackLabel.setTextColor(textColor);
            ((GradientDrawable) vh.trackLabel.getBackground()).setColor(
                    trackColorInt);
        }
    }

}
