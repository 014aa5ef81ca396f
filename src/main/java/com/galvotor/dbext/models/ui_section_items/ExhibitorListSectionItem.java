/*
 * Builds one tappable exhibitor row per list entry for a list-style section. ExhibitorDataBinder
 * fills each row, and a tap passes the exhibitor's id and sponsor value to the router.
 * getActionType and getViewTypeId return fixed identifiers for this section.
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

public class ExhibitorListSectionItem extends BaseListSectionItem {
    private List<Exhibitor> exhibitors;

    public ExhibitorListSectionItem(UiSection uiSection, List<Exhibitor> exhibitors) {
        super(uiSection);
        this.exhibitors = exhibitors;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Cast once up front; every row's listener shares this activity, and the cast throws if
        // the context does not lead to a BaseActivity.
        final BaseActivity activity  = (BaseActivity) UIUtils.getActivity(context);

        List<View> views = new ArrayList<>();

        // This binder is built from the plain context, while ExhibitorBasicInfoSectionItem builds
        // its binder from the activity.
        ExhibitorDataBinder binder = new ExhibitorDataBinder(context);

        for (final Exhibitor exhibitor : exhibitors) {
            View listItemView = inflater.inflate(R.layout.section_list_item_exhibitor, parent, false);
            // Binding happens before the listener is set, and the click handler relies on the
            // exhibitor tag placed on the row's expander child.
            binder.bindListItem(listItemView, context, exhibitor);

            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    View clickedElement = clickedView.findViewById(R.id.expander);
                    // The exhibitor is read from the expander's tag_exhibitor tag rather than the
                    // captured loop variable.
                    Exhibitor clickedExhibitor = (Exhibitor) clickedElement.getTag(R.id.tag_exhibitor);

                    // Both the id and the sponsor value go to the router, so the exhibitor screen
                    // receives the sponsor value straight from the list row.
                    activity.getRouter().showExhibitor(clickedExhibitor.getId(), clickedExhibitor.getSponsor());
                }
            });

            views.add(listItemView);
        }

        return views;
    }

    @Override
    public String getActionType() {
        return "EXHIBITORS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_exhibitor_list;
    }
}
