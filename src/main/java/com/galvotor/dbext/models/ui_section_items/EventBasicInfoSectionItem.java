/*
 * Shows one event's basic info inside a section list. It does this by passing the holder to an
 * EventDataBinder, which is created anew on each bind from the activity that owns the holder's
 * view. The holder must be an EventDataBinder.ViewHolder or the cast throws ClassCastException.
 * The false flag is passed straight to bindListItem.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.db.models.Event;
import com.galvotor.util.UIUtils;

public class EventBasicInfoSectionItem extends UiSectionItem {

    private Event event;

    public EventBasicInfoSectionItem(Event event) {
        this.event = event;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        EventDataBinder.ViewHolder holder = (EventDataBinder.ViewHolder) viewHolder;
        Context context = holder.listItemView.getContext();
        // The activity is found from the item view's context, so the view must belong to a
        // BaseActivity.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        EventDataBinder eventDataBinder = new EventDataBinder(activity);
        eventDataBinder.bindListItem(holder, event, false);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_event_basic_info;
    }

}
