/*
 * Wraps one post as an activity-feed row and hands all binding to the shared post binder; the
 * holder passed in must be that binder's ViewHolder type or the cast fails.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.db.models.Post;

public class ActivityFeedSectionItem extends UiSectionItem {
    private PostDataBinder mPostDataBinder;
    private Post mPost;

    public ActivityFeedSectionItem(PostDataBinder postDataBinder, Post post) {
        mPostDataBinder = postDataBinder;
        mPost = post;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        mPostDataBinder.bindStatusListItem(mPost, (PostDataBinder.ViewHolder) viewHolder);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_activity_feed;
    }
}
