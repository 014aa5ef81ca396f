/*
 * Lists schedule events as rows, one inflated view per event, filled by a shared EventDataBinder.
 * A tap opens either a meeting or an event screen, depending on the event's meeting flag. The
 * section reports "SCHEDULE_VIEW" as its action type.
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

public class ScheduleListSectionItem extends BaseListSectionItem {

    private List<Event> events;

    public ScheduleListSectionItem(UiSection uiSection, List<Event> events) {
        super(uiSection);

        this.events = events;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        LayoutInflater li = LayoutInflater.from(context);
        // Resolved once and captured by every row's listener.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);

        List<View> listItems = new ArrayList<View>();

        EventDataBinder binder = new EventDataBinder(context);

        for (Event event : events) {
            View listItem = li.inflate(R.layout.section_list_item_event, listContainer, false);

            binder.bindListItem(listItem, context, event);

            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is read from the R.id.tag_event tag on the expander child, not the
                    // loop variable; a missing tag makes getIsMeeting throw NullPointerException.
                    Event event = (Event) v.findViewById(R.id.expander).getTag(R.id.tag_event);

                    // Only getIsMeeting() == 1 opens the meeting screen. For example, 1 goes to
                    // showMeeting, while 0 or 2 go to showEvent.
                    if (event.getIsMeeting() != 1) {
                        activity.getRouter().showEvent(event.getId());
                    } else {
                        activity.getRouter().showMeeting(event.getId());
                    }
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getActionType() {
        return "SCHEDULE_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_schedule_list;
    }

}
