/*
 * Lists topic posts as rows of a section, each inflated and filled by a PostDataBinder. Unlike the
 * note and status lists, this item builds its own binder from the section's config. getActionType
 * returns POST_TOPICS_VIEW, and showFooterAlways returns true.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.db.models.Post;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.ArrayList;
import java.util.List;

public class PostTopicListSectionItem extends BaseListSectionItem {
    private PostDataBinder mPostDataBinder;
    private List<Post> mPosts;

    public PostTopicListSectionItem(UiSection section, List<Post> posts) {
        super(section);

        mPosts = posts;
        // The binder is created once per item and reused by every call to buildListItems.
        mPostDataBinder = new PostDataBinder(section.getConfig());
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_post_topic_list;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        List<View> listItems = new ArrayList<>();

        for (Post post : mPosts) {
            View listItem = inflater.inflate(R.layout.section_item_post_topic_list, parent, false);
            PostDataBinder.ViewHolder holder = PostDataBinder.ViewHolder.getInstance(listItem);
            // Each row gets a holder from its own inflated view, so the shared binder keeps no
            // per-row state between calls.
            mPostDataBinder.bindTopicListSectionItem(post, holder);
            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getActionType() {
        return "POST_TOPICS_VIEW";
    }

    @Override
    public boolean showFooterAlways() {
        return true;
    }
}
