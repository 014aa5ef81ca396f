/*
 * Turns a list of events into tappable rows for a list-style section. buildListItems inflates one
 * row per event, has EventDataBinder fill it, and attaches a click that opens that event through
 * the activity's router. getActionType and getViewTypeId return fixed identifiers for this kind of
 * section.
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
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class EventsUpcomingSectionItem extends BaseListSectionItem {
    private List<Event> events;

    public EventsUpcomingSectionItem(UiSection uiSection, List<Event> events) {
        super(uiSection);
        this.events = events;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The context is cast to BaseActivity once, before any row is built, so a parent hosted
        // elsewhere fails here with a ClassCastException; every row's click listener shares this
        // captured reference.
        final BaseActivity activity  = (BaseActivity) UIUtils.getActivity(context);

        List<View> views = new ArrayList<>();

        EventDataBinder binder = new EventDataBinder(context);

        for (final Event event : events) {
            // Passing false inflates the row with the parent's layout params but does not attach
            // it, so the caller must add the returned views; an empty events list yields an empty
            // result.
            View listItemView = inflater.inflate(R.layout.section_list_item_event, parent, false);
            binder.bindListItem(listItemView, context, event);

            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    View clickedElement = clickedView.findViewById(R.id.expander);
                    // The event comes from the tag on the row's expander child, not from the loop
                    // variable, so that child must exist and carry an Event under tag_event for
                    // getId to work.
                    Event clickedEvent = (Event) clickedElement.getTag(R.id.tag_event);

                    activity.getRouter().showEvent(clickedEvent.getId());
                }
            });

            views.add(listItemView);
        }

        return views;
    }

    @Override
    public String getActionType() {
        return "EVENTS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_events_upcoming;
    }
}
