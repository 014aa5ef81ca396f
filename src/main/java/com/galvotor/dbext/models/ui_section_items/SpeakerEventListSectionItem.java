/*
 * Shows a speaker's events as list rows and points to a full speaker event list. Rows are built
 * one per event with a shared EventDataBinder, and each opens its event on tap. The user id given
 * at construction is passed to SpeakerEventListFragment through getFragmentArgs.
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
import com.galvotor.fragments.SpeakerEventListFragment;
import com.galvotor.options.EventOptions;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeakerEventListSectionItem extends BaseListSectionItem {

    /**
     * The speaker's user id is used only for the fragment arguments. The events arrive already
     * chosen in the constructor.
     */
    private long userId;
    private List<Event> events;

    public SpeakerEventListSectionItem(UiSection uiSection, long userId, List<Event> events) {
        super(uiSection);

        this.userId = userId;
        this.events = events;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        LayoutInflater li = LayoutInflater.from(context);
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);

        List<View> listItems = new ArrayList<View>();

        EventDataBinder binder = new EventDataBinder(context);

        for (Event event : events) {
            // With attachToRoot false the row takes the container's layout params but is not added
            // to it here.
            View listItem = li.inflate(R.layout.section_list_item_event, listContainer, false);

            binder.bindListItem(listItem, context, event);

            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is read back from the R.id.tag_event tag on the expander child. A
                    // null tag would make getId throw NullPointerException.
                    Event event = (Event) v.findViewById(R.id.expander).getTag(R.id.tag_event);

                    activity.getRouter().showEvent(event.getId());
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public boolean showDividers() {
        return false;
    }

    @Override
    public String getFragmentClass() {
        return SpeakerEventListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();

        // For userId 7 the bundle holds EVENT_SPEAKER_USER_ID_PARAM = 7.
        args.putLong(EventOptions.EVENT_SPEAKER_USER_ID_PARAM, userId);

        return args;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_speaker_event_list;
    }

}
