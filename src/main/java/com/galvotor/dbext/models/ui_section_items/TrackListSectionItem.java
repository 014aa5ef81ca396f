/*
 * Builds one clickable row per track for a list section card. Each row is inflated from
 * section_list_item_track, filled by one shared TrackDataBinder, and opens that track's events
 * through the activity router when tapped. getFragmentClass names TrackListFragment. getViewTypeId
 * returns an id that UiSectionItem.onCreateViewHolder maps to section_card with
 * BaseListSectionItem.ViewHolder.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.TrackDataBinder;
import com.galvotor.db.models.Track;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.TrackListFragment;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackListSectionItem extends BaseListSectionItem {
    private List<Track> tracks;

    public TrackListSectionItem(UiSection section, List<Track> tracks) {
        super(section);
        this.tracks = tracks;
    }

    @Override
    public List<View> buildListItems(LinearLayout container) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        List<View> listItems = new ArrayList<View>();

        TrackDataBinder trackDataBinder = new TrackDataBinder(context);

        for (Track track : tracks) {
            // The row is inflated against the container for layout params but not attached,
            // because rows are returned to the caller rather than added here. An empty tracks list
            // yields an empty result.
            View trackView = inflater.inflate(R.layout.section_list_item_track, container, false);
            trackDataBinder.bindTrack(trackView, track);

            // The id is copied into a final local so the anonymous listener captures this row's
            // track and not a later loop value.
            final long trackId = track.getId();
            trackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getRouter().showTrackEvents(trackId);
                }
            });

            listItems.add(trackView);
        }

        return listItems;
    }

    @Override
    public String getFragmentClass() {
        return TrackListFragment.class.getName();
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_track_list;
    }
}
