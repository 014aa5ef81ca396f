/*
 * Shows one meeting's basic details by passing its Event to EventDataBinder, which reuses that
 * binder's list-item holder. The adapter must create this item's rows with
 * EventDataBinder.ViewHolder, because onBindViewHolder casts to it.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.db.models.Event;
import com.galvotor.util.UIUtils;

public class MeetingBasicInfoSectionItem extends UiSectionItem {
    private Event event;

    public MeetingBasicInfoSectionItem(Event event) {
        this.event = event;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_meeting_basic_info;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        EventDataBinder.ViewHolder vHolder = (EventDataBinder.ViewHolder) holder;
        Context context = vHolder.listItemView.getContext();
        // A fresh binder is built on each bind from the BaseActivity that is reached through the
        // item view's context.
        EventDataBinder binder = new EventDataBinder(((BaseActivity) UIUtils.getActivity(context)));
        binder.bindListItem(vHolder, event, false);
    }
}
