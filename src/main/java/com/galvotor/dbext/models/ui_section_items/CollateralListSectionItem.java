/*
 * Builds a titled list section with one row per collateral entry, bound by CollateralDataBinder. A
 * tap on a row records a screen view for that entry. Link and image types then open in the app's
 * router, and any other type is sent to an external app picker with an ACTION_VIEW intent.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.binders.CollateralDataBinder;
import com.galvotor.db.models.Collateral;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CollateralListSectionItem extends BaseListSectionItem {
    private List<Collateral> collateralList;

    /**
     * The title is capitalized before it reaches the base class, and the second argument is null.
     * Example: three collateral entries give a row count of 4.
     */
    public CollateralListSectionItem(String title, List<Collateral> collateralList) {
        // one extra row for the header
        super(StringUtils.capitalize(title), null, collateralList.size() + 1);
        this.collateralList = collateralList;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        final List<View> listItems = new ArrayList<>();
        // This binder is built from the activity, not from the container's context.
        CollateralDataBinder binder = new CollateralDataBinder(activity);
        for (Collateral collateral : collateralList) {
            View listItem = inflater.inflate(R.layout.list_item_section_collateral,
                    listContainer, false);
            binder.bindListItem(listItem, context, collateral);
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry comes from the row's R.id.tag_collateral tag, which the binder
                    // must have set, not from the loop variable.
                    final Collateral collateral =
                            (Collateral) view.getTag(R.id.tag_collateral);
                    // This shadows the outer activity and resolves it again from the clicked view.
                    final BaseActivity activity =
                            (BaseActivity) UIUtils.getActivity(view);
                    // Example: an entry with id 42 records the screen "/green/member/42".
                    activity.trackScreen("/green/member/" + collateral.getId());
                    // The comparison is exact and case-sensitive, so "Link" goes to the
                    // external-app branch.
                    if (collateral.getType().equals("link") ||
                            collateral.getType().equals("image")) {
                        // The collateral name is passed as the first argument to showLink, and its
                        // URI as the second.
                        activity.getRouter().showLink(collateral.getName(),
                                collateral.getUri());
                    } else {
                        // The URI string is parsed into a Uri and wrapped in a chooser, so the
                        // user picks which installed app opens it.
                        final Intent intent =
                                new Intent(Intent.ACTION_VIEW, Uri.parse(collateral.getUri()));
                        activity.startActivity(
                               Intent.createChooser(intent, "Choose an application to open with:"));
                    }
                }
            });
            listItems.add(listItem);
        }
        return listItems;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_collateral_list;
    }
}
