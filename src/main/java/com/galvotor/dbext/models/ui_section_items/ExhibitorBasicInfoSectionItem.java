/*
 * Binds one exhibitor's summary into a RecyclerView row by handing it to ExhibitorDataBinder; the
 * holder passed in must be an ExhibitorDataBinder.ListItemViewHolder.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.binders.ExhibitorDataBinder;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.util.UIUtils;

public class ExhibitorBasicInfoSectionItem extends UiSectionItem {
    private Exhibitor exhibitor;

    public ExhibitorBasicInfoSectionItem(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast throws unless the adapter built this holder type for the
        // section_item_exhibitor_basic_info view type.
        ExhibitorDataBinder.ListItemViewHolder listItemHolder = (ExhibitorDataBinder.ListItemViewHolder) holder;

        Context context = listItemHolder.listItemView.getContext();

        // A fresh binder is made on every bind, from the activity found through the row's context.
        ExhibitorDataBinder binder = new ExhibitorDataBinder(UIUtils.getActivity(context));

        binder.bindListItem(listItemHolder, exhibitor);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_exhibitor_basic_info;
    }
}
