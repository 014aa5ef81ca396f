/*
 * Shows a list of posts from a cursor, choosing per row a topic, note or status layout in newView
 * and the matching list-item method of PostDataBinder in bindView. Both methods branch on the same
 * type value, read raw from the cursor in newView and through the Post model in bindView.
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

public class PostListAdapter extends CursorAdapter {

    private static final String TAG = "PostListAdapter";

    private PostDataBinder mBinder;

    public PostListAdapter(BaseActivity context, Cursor c, int flags) {
        super(context, c, flags);
        mBinder = new PostDataBinder(context.getConfig());
    }

    public void bindView(View view, Context context, Cursor cursor) {
        // Each row is parsed into a fresh Post model before binding; the type-specific binder
        // methods take that model and the holder obtained for this view.
        AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);

        Post post = new Post();
        post.initFromRowSet(rowSet);

        PostDataBinder.ViewHolder viewHolder = PostDataBinder.ViewHolder.getInstance(view);

        String type = post.getType();

        if (type.equals("topic")) {
            mBinder.bindTopicListItem(post, viewHolder);
        } else if (type.equals("note")) {
            mBinder.bindNoteListItem(post, viewHolder);
        } else {
            mBinder.bindStatusListItem(post, viewHolder);
        }
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Types other than "topic" and "note" get the status layout.
        String type = cursor.getString(cursor.getColumnIndex("type"));

        if (type.equals("topic")) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_post_topic, parent, false);
        } else if (type.equals("note")) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_post_note, parent, false);
        } else {
            return LayoutInflater.from(context).inflate(R.layout.list_item_post_status, parent, false);
        }
    }
}
