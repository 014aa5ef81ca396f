/*
 * Caches the views of one comment row in a list, where the content is plain text. getInstance
 * builds the holder on first use and keeps it as a tag on the row view, so recycled rows skip the
 * id lookups.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class CommentListItemViewHolder {

    @BindView(R.id.author_logo) public ImageView authorLogo;
    @BindView(R.id.author_name) public TextView authorName;
    @BindView(R.id.comment_subject) public TextView subject;
    /**
     * Same id as in CommentItemViewHolder, but bound as a TextView, so the row layout must use a
     * TextView here.
     */
    @BindView(R.id.comment_content) public TextView content;
    @BindView(R.id.comment_meta_data) public TextView metaData;
    @BindView(R.id.expander) public View expander;

    public CommentListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static CommentListItemViewHolder getInstance(View view) {
        // Returns the holder already tagged on this view, or builds and tags one when the tag is
        // null.
        CommentListItemViewHolder viewHolder = (CommentListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new CommentListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
