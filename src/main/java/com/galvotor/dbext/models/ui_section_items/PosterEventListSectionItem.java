/*
 * Builds a short list of event rows for one poster and points to a full poster event list. Each
 * event is inflated into its own view and filled by one shared EventDataBinder. A tap on a row
 * opens that event. The poster id taken at construction becomes the argument for
 * PosterEventListFragment.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.db.models.Event;
import com.galvotor.dbext.models.ui_sections.PosterEventListSection;
import com.galvotor.fragments.PosterEventListFragment;
import com.galvotor.options.EventOptions;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PosterEventListSectionItem extends BaseListSectionItem {

    private long posterId;
    private List<Event> events;

    public PosterEventListSectionItem(PosterEventListSection uiSection, List<Event> events) {
        super(uiSection);

        // The poster id is copied from the section once here, and getFragmentArgs reads this copy
        // later.
        posterId = uiSection.getPosterId();
        this.events = events;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        LayoutInflater li = LayoutInflater.from(context);
        // The activity is resolved once, outside the loop, and each row's listener captures it.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);

        List<View> listItems = new ArrayList<View>();

        EventDataBinder binder = new EventDataBinder(context);

        for (Event event : events) {
            // With attachToRoot false the row gets the container's layout params but is not added
            // to it; the returned list decides placement.
            View listItem = li.inflate(R.layout.section_list_item_event, listContainer, false);

            binder.bindListItem(listItem, context, event);

            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is read back from the R.id.tag_event tag on the expander child,
                    // not the loop variable. If the tag was not set during binding, the cast
                    // yields null and getId throws NullPointerException.
                    Event event = (Event) v.findViewById(R.id.expander).getTag(R.id.tag_event);

                    activity.getRouter().showEvent(event.getId());
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getFragmentClass() {
        return PosterEventListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();

        // For posterId 42 the bundle holds EVENT_POSTER_ID_PARAM = 42.
        args.putLong(EventOptions.EVENT_POSTER_ID_PARAM, posterId);

        return args;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_poster_event_list;
    }

}
