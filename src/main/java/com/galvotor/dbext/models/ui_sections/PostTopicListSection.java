/*
 * Shows viewable topic posts for signed-in users as one section item. For anonymous users,
 * loadData sets no items; otherwise it restarts the topic loader. onCreateLoader queries the posts
 * table for type topic with the first topic sort option and a limit of getCount(), passing no
 * about_id or about_type_id. onLoadFinished keeps the posts Post.getViewablePostsFromRowSet
 * returns and wraps them in one item, which receives no binder.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Post;
import com.galvotor.db.querybuilders.PostQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.PostTopicListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class PostTopicListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            // Returning before restartLoader means no loader is created for anonymous users, so
            // onLoadFinished never runs for them.
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        loaderManager.restartLoader(R.id.section_item_post_topic_list, null, this);
    }

    @Override
    public String getIconString() {
        // The icon is the one registered for the POST_TOPICS_VIEW action.
        return Action.getIconString("POST_TOPICS_VIEW");
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("query_type", 1);
        params.put("types", "topic");
        params.put("order", Post.TOPIC_SORT_OPTIONS.get(0));
        params.put("limit", getCount());
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("posts"));
        uri = UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, PostQueryBuilder.POSTS_PROJECTION, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        List<UiSectionItem> data = new ArrayList<UiSectionItem>();
        // If every row is filtered out, no item is added and an empty list is set. A non-empty
        // cursor can therefore still yield an empty section.
        List<Post> posts = Post.getViewablePostsFromRowSet(new AndroidDbRowSet(cursor));
        if (!posts.isEmpty()) {
            PostTopicListSectionItem item = new PostTopicListSectionItem(this, posts);
            data.add(item);
        }

        setItems(data);
    }

    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // A reset clears the items, the same as in the post note and status sections.
        setItems(Collections.<UiSectionItem>emptyList());
    }
}
