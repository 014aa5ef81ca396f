/*
 * Drives a RecyclerView from one UiSection. The count, each position's item and its view type all
 * come from the section, and UiSectionItem builds the view holder for a view type id.
 */
package com.galvotor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_sections.UiSection;

/**
 * Shows the items of a section tree (a root section's items come from its child sections, in order).
 */
public class UiSectionItemAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private UiSection section;

    public UiSectionItemAdapter1(UiSection section) {
        this.section = section;
    }

    public void setSection(UiSection section) {
        // Nothing is notified here; after swapping, a notify call is needed or the list keeps its
        // old count and rows.
        this.section = section;
    }

    public UiSectionItem getItem(int position) {
        return section.getItem(position);
    }

    @Override
    public int getItemCount() {
        // A null section shows as an empty list.
        return section == null ? 0 : section.getAllItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The same id is passed to UiSectionItem.onCreateViewHolder, so items of one type share
        // recycled holders.
        return getItem(position).getViewTypeId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UiSectionItem.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UiSectionItem item = getItem(position);
        // The position is stored before binding, so the item's bind code can read its own adapter
        // position.
        item.setAdapterPosition(position);
        item.onBindViewHolder(holder);
    }
}
