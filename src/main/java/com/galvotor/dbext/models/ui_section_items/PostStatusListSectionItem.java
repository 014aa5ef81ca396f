/*
 * Lists status posts about one subject as rows of a section, each filled in grouped form by the
 * PostDataBinder passed in. The section's about id and about type are copied at construction and
 * handed to PostStatusListFragment through getFragmentArgs, while getFragmentClass names that
 * fragment.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.db.models.Post;
import com.galvotor.dbext.models.ui_sections.PostStatusListSection;
import com.galvotor.fragments.PostStatusListFragment;
import com.galvotor.options.PostStatusOptions;

import java.util.ArrayList;
import java.util.List;

public class PostStatusListSectionItem extends BaseListSectionItem {
    private PostDataBinder mPostDataBinder;
    private List<Post> mPosts;
    private long mAboutId;
    private int mAboutTypeId;

    public PostStatusListSectionItem(PostStatusListSection section, PostDataBinder postDataBinder, List<Post> posts) {
        super(section);
        mPostDataBinder = postDataBinder;
        mPosts = posts;
        // Both values are copied once, so later changes to the section do not reach the fragment
        // arguments.
        mAboutId = section.getAboutId();
        mAboutTypeId = section.getAboutTypeId();
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_post_status_list;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        List<View> listItems = new ArrayList<>();

        for (Post post : mPosts) {
            View listItem = inflater.inflate(R.layout.section_item_post_status_list, parent, false);
            PostDataBinder.ViewHolder holder = PostDataBinder.ViewHolder.getInstance(listItem);
            // Status rows use the grouped-list binding, while the note and topic lists each call
            // their own bind method.
            mPostDataBinder.bindStatusGroupedListItem(post, holder);
            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getFragmentClass() {
        return PostStatusListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        // A new Bundle is built on each call, so callers can change it without affecting one
        // another.
        Bundle bundle = new Bundle();
        bundle.putLong(PostStatusOptions.POST_ABOUT_ID_PARAM, mAboutId);
        bundle.putInt(PostStatusOptions.POST_ABOUT_TYPE_ID_PARAM, mAboutTypeId);

        return bundle;
    }
}
