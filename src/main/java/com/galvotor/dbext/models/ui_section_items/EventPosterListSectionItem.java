/*
 * Builds the list of posters shown in a section for one event. Each poster is inflated from
 * section_list_item_poster and filled by a single shared PosterDataBinder. Tapping a row opens the
 * poster through the router. getFragmentClass and getFragmentArgs name EventPosterListFragment and
 * pass it the same event id, so the full list opens for that event.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.PosterDataBinder;
import com.galvotor.db.models.Poster;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.EventPosterListFragment;
import com.galvotor.options.PosterOptions;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class EventPosterListSectionItem extends BaseListSectionItem {

    private long eventId;
    private List<Poster> posters;

    /**
     * eventId is used only for the fragment arguments; the rows come entirely from the posters
     * list.
     */
    public EventPosterListSectionItem(UiSection section, long eventId, List<Poster> posters) {
        super(section);
        this.eventId = eventId;
        this.posters = posters;
    }

    @Override
    public List<View> buildListItems(LinearLayout rootView) {
        Context context = rootView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The activity is looked up once and captured by every row listener, so each tap uses this
        // activity's router.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        List<View> listItems = new ArrayList<>();
        PosterDataBinder posterDataBinder = new PosterDataBinder(context);
        for(Poster poster : posters) {
            View itemView = inflater.inflate(R.layout.section_list_item_poster, rootView, false);
            // The binder fills the row and also provides the data the click handler later reads
            // back from the view.
            posterDataBinder.bindListItem(itemView, context, poster);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View expanderView = view.findViewById(R.id.expander);
                    // The poster is read back from the tag_poster tag on the expander child, not
                    // from the loop variable. If bindListItem does not set that tag, poster is
                    // null and the tap throws.
                    Poster poster = (Poster) expanderView.getTag(R.id.tag_poster);
                    activity.getRouter().showPoster(poster.getId());
                }
            });
            listItems.add(itemView);
        }
        return listItems;
    }

    @Override
    public String getFragmentClass() {
        return EventPosterListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();
        // The event id travels under POSTER_EVENT_ID_PARAM, the key the poster list options use
        // for the event filter.
        args.putLong(PosterOptions.POSTER_EVENT_ID_PARAM, eventId);
        return args;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_event_poster_list;
    }

}
