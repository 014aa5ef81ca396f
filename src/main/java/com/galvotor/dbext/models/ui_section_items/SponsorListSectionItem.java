/*
 * Lists sponsors as exhibitor rows. Each exhibitor gets an inflated row filled by one shared
 * ExhibitorDataBinder, and a tap opens that exhibitor's page. The section reports "SPONSORS_VIEW"
 * as its action type.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.ExhibitorDataBinder;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SponsorListSectionItem extends BaseListSectionItem {

    private List<Exhibitor> exhibitors;

    public SponsorListSectionItem(UiSection uiSection, List<Exhibitor> exhibitors) {
        super(uiSection);
        this.exhibitors = exhibitors;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        LayoutInflater li = LayoutInflater.from(context);
        // The activity is resolved once, before the loop, and every row's click listener captures
        // it.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);

        List<View> listItems = new ArrayList<View>();

        ExhibitorDataBinder binder = new ExhibitorDataBinder(context);

        for (Exhibitor exhibitor : exhibitors) {
            // With attachToRoot false the row takes the container's layout params without being
            // added to it.
            View listItem = li.inflate(R.layout.section_list_item_exhibitor, listContainer, false);

            binder.bindListItem(listItem, context, exhibitor);

            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exhibitor comes from the R.id.tag_exhibitor tag on the expander child,
                    // not the loop variable; an unset tag gives null and getId throws.
                    Exhibitor exhibitor = (Exhibitor) v.findViewById(R.id.expander).getTag(R.id.tag_exhibitor);

                    // getSponsor() goes in as showExhibitor's second argument, where the user
                    // carousel passes 0.
                    activity.getRouter().showExhibitor(exhibitor.getId(), exhibitor.getSponsor());
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getActionType() {
        return "SPONSORS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_sponsor_list;
    }

}
