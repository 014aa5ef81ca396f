/*
 * Shows one user's basic info by handing the holder, its context and the user to a UserDataBinder
 * created for the hosting activity. The cast relies on the factory's section_item_user_basic_info
 * case building UserDataBinder.ViewHolder.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.UserDataBinder;
import com.galvotor.db.models.User;
import com.galvotor.util.UIUtils;

public class UserBasicInfoSectionItem extends UiSectionItem {
    private User user;

    public UserBasicInfoSectionItem(User user) {
        this.user = user;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        UserDataBinder.ViewHolder viewHolder = (UserDataBinder.ViewHolder)holder;
        // The activity is resolved from the list item view's context, and a new binder is created
        // on every bind.
        Context context = viewHolder.listItemView.getContext();
        UserDataBinder userDataBinder = new UserDataBinder(
                (BaseActivity)UIUtils.getActivity(context));
        userDataBinder.bindListItem(viewHolder, context, user);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_basic_info;
    }
}
