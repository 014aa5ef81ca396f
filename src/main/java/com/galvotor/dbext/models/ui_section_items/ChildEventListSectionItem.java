/*
 * Builds the rows of a list section from a parent event's child events. EventDataBinder fills each
 * row, and a tap on a row opens that event through the activity's router. The parent event id also
 * goes into the arguments for ChildEventListFragment, which the item names as its fragment class.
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
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.ChildEventListFragment;
import com.galvotor.options.EventOptions;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Section that renders a list of child events
 *
 */
public class ChildEventListSectionItem extends BaseListSectionItem {
    /**
     * Read only by getFragmentArgs, which passes it under EVENT_PARENT_ID_PARAM.
     */
    private long parentEventId;
    private List<Event> events;

    public ChildEventListSectionItem(UiSection section, long parentEventId, List<Event> events) {
        super(section);
        this.parentEventId = parentEventId;
        this.events = events;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // The activity is resolved once from the container's context, and every row's click
        // handler uses it.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        final List<View> listItems = new ArrayList<>();
        // One binder instance fills every row in this build.
        final EventDataBinder binder = new EventDataBinder(context);
        // Every event in the list gets a row, and an empty list gives an empty result.
        for (final Event event : events) {
            View listItem = inflater.inflate(R.layout.section_list_item_event,
                    listContainer, false);
            binder.bindListItem(listItem, context, event);
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is read back from the expander child's R.id.tag_event tag, not
                    // from the loop variable, so a row only opens an event if bindListItem set
                    // that tag.
                    View expander = view.findViewById(R.id.expander);
                    Event event = (Event) expander.getTag(R.id.tag_event);
                    activity.getRouter().showEvent(event.getId());
                }
            });
            listItems.add(listItem);
        }
        return listItems;
    }

    @Override
    public String getFragmentClass() {
        return ChildEventListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        // A new Bundle is built on each call, holding only the parent id.
        Bundle args = new Bundle();
        args.putLong(EventOptions.EVENT_PARENT_ID_PARAM, parentEventId);
        return args;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_child_event_list;
    }
}
