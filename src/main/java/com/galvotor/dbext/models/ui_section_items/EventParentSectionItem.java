/*
 * Shows a link to an event's parent event inside a section list. onBindViewHolder puts the event's
 * title into the holder's parentEventTitleView. Tapping the title opens that event through the
 * router of the activity that owns the tapped view. The nested ViewHolder gets its title view from
 * the parent_event_title layout entry.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Event;
import com.galvotor.util.UIUtils;

public class EventParentSectionItem extends UiSectionItem {

    private Event event;

    public EventParentSectionItem(Event event) {
        this.event = event;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder must be this class's ViewHolder, whose title view is filled when the holder
        // is constructed.
        viewHolder.parentEventTitleView.setText(event.getTitle());
        viewHolder.parentEventTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                // The id is read from the stored event at click time, so the link always opens the
                // event this item was built with.
                activity.getRouter().showEvent(event.getId());
            }
        });
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_event_parent;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_event_title)
        TextView parentEventTitleView;

        public ViewHolder(View view) {
            super(view);
            // This fills parentEventTitleView from the view and must run before any bind, or the
            // title view would still be null.
            ButterKnife.bind(this, view);
        }

    }

}
