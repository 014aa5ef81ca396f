/*
 * Lists upcoming meetings as rows of a section and opens a meeting's page when its row is tapped.
 * Each row is inflated from the event layout and filled by one EventDataBinder shared across the
 * build. getFragmentClass names MeetingUpcomingListFragment for the section's full list.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.db.models.Event;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.MeetingUpcomingListFragment;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingsUpcomingSectionItem extends BaseListSectionItem {
    private List<Event> events;

    public MeetingsUpcomingSectionItem(UiSection section, List<Event> events) {
        super(section);

        this.events = events;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_meetings_upcoming;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The activity is resolved once per build, and every row's click listener captures it.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        List<View> listItems = new ArrayList<>();
        // A single binder fills all rows created in this call.
        EventDataBinder eventDataBinder = new EventDataBinder(context);

        for (Event event : events) {
            View listItem = inflater.inflate(R.layout.section_list_item_event, parent, false);
            eventDataBinder.bindListItem(listItem, context, event);

            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View listItem) {
                    // The tapped Event is read from the tag_event tag of the row's expander child
                    // rather than from the loop variable. This class never sets that tag itself.
                    // If the tag holds no Event, event is null and getId throws.
                    Event event = (Event) listItem.findViewById(R.id.expander).getTag
                            (R.id.tag_event);
                    activity.getRouter().showMeeting(event.getId());
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getFragmentClass() {
        return MeetingUpcomingListFragment.class.getName();
    }
}
