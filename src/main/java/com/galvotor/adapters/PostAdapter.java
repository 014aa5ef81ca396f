/*
 * Shows one post followed by its comments from a single cursor: the row at position 0 is the post
 * and every later row is a comment. Two view types keep the post layout and the comment layout
 * from being recycled into each other. newView and bindView both ask getItemViewType about the
 * cursor's current position, then take the post or comment path; the post path further picks a
 * topic, note or status layout and binder from the row's type value.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.db.models.Post;
import com.galvotor.dbext.AndroidDbRowSet;

public class PostAdapter extends CursorAdapter {

    private static final int VIEW_TYPE_POST_ITEM        = 0;
    private static final int VIEW_TYPE_COMMENT_ITEM     = 1;
    private static final int VIEW_TYPE_COUNT            = 2;

    private PostDataBinder  mPostDataBinder;

    public PostAdapter(BaseActivity context, Cursor c, int flags) {
        super(context, c, flags);
        mPostDataBinder = new PostDataBinder(context.getConfig());
    }

    @Override
    public int getItemViewType(int position) {
        // Moves the shared cursor as a side effect; when CursorAdapter calls newView or bindView
        // the cursor already sits at this position, so the move changes nothing there.
        getCursor().moveToPosition(position);
        if (position == 0) {
            return VIEW_TYPE_POST_ITEM;
        } else {
            return VIEW_TYPE_COMMENT_ITEM;
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor's own position stands in for the list position, which bindView does not
        // receive.
        int viewType = getItemViewType(cursor.getPosition());
        if (viewType == VIEW_TYPE_POST_ITEM) {
            bindPostItemView(view, context, cursor);
        } else if (viewType == VIEW_TYPE_COMMENT_ITEM) {
            bindCommentItemView(view, context, cursor);
        }
    }

    public void bindPostItemView(View view, Context context, Cursor cursor) {
       AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);

        Post post = new Post();
        post.initFromRowSet(rowSet);

        PostDataBinder.ViewHolder viewHolder = PostDataBinder.ViewHolder.getInstance(view);

        String type = post.getType();

        // Any type other than "topic" or "note" goes to bindStatusItem.
        if (type.equals("topic")) {
            mPostDataBinder.bindTopicItem(post, viewHolder);
        } else if (type.equals("note")) {
            mPostDataBinder.bindNoteItem(post, viewHolder);
        } else {
            mPostDataBinder.bindStatusItem(post, viewHolder);
        }
    }

    public void bindCommentItemView(View view, Context context, Cursor cursor) {
        AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);

        Post post = new Post();
        post.initFromRowSet(rowSet);

        PostDataBinder.ViewHolder viewHolder = PostDataBinder.ViewHolder.getInstance(view);
        mPostDataBinder.bindCommentItem(post, viewHolder);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        int viewType = getItemViewType(cursor.getPosition());
        if (viewType == VIEW_TYPE_POST_ITEM) {
            return newPostItemView(context, cursor, parent);
        } else if (viewType == VIEW_TYPE_COMMENT_ITEM) {
            return newCommentItemView(context, cursor, parent);
        }
        return null;
    }

    public View newPostItemView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout follows the raw type column, matching the choice bindPostItemView makes from
        // the parsed Post.
        String type = cursor.getString(cursor.getColumnIndex("type"));

        if (type.equals("topic")) {
            return LayoutInflater.from(context).inflate(R.layout.item_post_topic, parent, false);
        } else if (type.equals("note")) {
            return LayoutInflater.from(context).inflate(R.layout.item_post_note, parent, false);
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_post_status, parent, false);
        }
    }

    public View newCommentItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_post_comment, parent, false);
    }

    @Override
    public int getViewTypeCount() {
        // Has to match the number of distinct values getItemViewType returns, 0 and 1 here.
        return VIEW_TYPE_COUNT;
    }
}
