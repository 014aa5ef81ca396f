/*
 * Builds one tappable user row per exhibitor contact for a list-style section; a tap opens that
 * user through the activity's router. getFragmentClass names ExhibitorContactListFragment, and
 * getFragmentArgs supplies a bundle carrying the exhibitor id under
 * UserOptions.USER_EXHIBITOR_ID_PARAM. The stored users feed only the rows, and the exhibitor id
 * only the bundle.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.UserDataBinder;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.ExhibitorContactListFragment;
import com.galvotor.options.UserOptions;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorContactListSectionItem extends BaseListSectionItem {
    /**
     * Not used when building rows; it reaches the fragment only through getFragmentArgs.
     */
    private long exhibitorId;
    private List<User> users;

    public ExhibitorContactListSectionItem(UiSection uiSection, long exhibitorId, List<User> users) {
        super(uiSection);

        this.exhibitorId = exhibitorId;
        this.users = users;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        List<View> views = new ArrayList<>();

        UserDataBinder binder = new UserDataBinder(context);

        // The loop variable is not captured; each listener reads its user back from the clicked
        // row.
        for (User user : users) {
            View listItemView = inflater.inflate(R.layout.section_list_item_user, parent, false);
            binder.bindListItem(listItemView, context, user);

            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View clickedElement = view.findViewById(R.id.expander);
                    // The user is taken from the tag_user tag on the expander child, which must be
                    // present and hold a User for getId to work.
                    User clickedUser = (User) clickedElement.getTag(R.id.tag_user);

                    // The activity is found at click time from the clicked view, not once before
                    // the loop, and the cast fails if the view is not hosted in a BaseActivity.
                    BaseActivity parentActivity = (BaseActivity) UIUtils.getActivity(view);
                    parentActivity.getRouter().showUser(clickedUser.getId());
                }
            });

            views.add(listItemView);
        }

        return views;
    }

    @Override
    public String getFragmentClass() {
        return ExhibitorContactListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        // Each call returns a new bundle, so callers may change it without affecting later calls.
        Bundle bundle = new Bundle();
        bundle.putLong(UserOptions.USER_EXHIBITOR_ID_PARAM, exhibitorId);

        return bundle;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_exhibitor_contact_list;
    }
}
