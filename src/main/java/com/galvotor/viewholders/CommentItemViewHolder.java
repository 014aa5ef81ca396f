/*
 * Holds the author, subject, content, meta data and expander views of a single comment, bound once
 * and then reused through getInstance, which stores the holder as a tag on the root view and
 * returns that tagged holder on later calls.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class CommentItemViewHolder {

    @BindView(R.id.author_logo) public ImageView authorLogo;
    @BindView(R.id.author_name) public TextView authorName;
    @BindView(R.id.comment_subject) public TextView subject;
    /**
     * Here comment_content must be a WebView; CommentListItemViewHolder binds the same id as a
     * TextView, so each holder fits only its own layout.
     */
    @BindView(R.id.comment_content) public WebView content;
    @BindView(R.id.comment_meta_data) public TextView metaData;
    @BindView(R.id.expander) public View expander;

    public CommentItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static CommentItemViewHolder getInstance(View view) {
        // A null tag means this view has no holder yet; one is built and tagged so the next call
        // returns it.
        CommentItemViewHolder viewHolder = (CommentItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new CommentItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
