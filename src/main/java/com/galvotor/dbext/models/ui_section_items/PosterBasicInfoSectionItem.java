/*
 * Shows one poster's basic details in a RecyclerView row. The stored Poster is handed to a
 * PosterDataBinder built for the row's activity, and the view type id tells the adapter which
 * holder fits.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.binders.PosterDataBinder;
import com.galvotor.db.models.Poster;
import com.galvotor.util.UIUtils;

public class PosterBasicInfoSectionItem extends UiSectionItem {

    private Poster poster;

    public PosterBasicInfoSectionItem(Poster poster) {
        this.poster = poster;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder) {
        // The adapter must create a PosterDataBinder.ViewHolder for this view type, or this cast
        // throws ClassCastException.
        PosterDataBinder.ViewHolder viewHolder = (PosterDataBinder.ViewHolder) itemHolder;
        Context context = viewHolder.listItemView.getContext();

        PosterDataBinder binder = new PosterDataBinder(UIUtils.getActivity(context));

        binder.bindListItem(viewHolder, poster);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_poster_basic_info;
    }

}
