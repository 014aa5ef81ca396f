/*
 * Loads posts through a cursor loader on the posts table and interleaves the items of its child
 * sections among them. Each load result or reset stores the cursor, rebuilds the flattened child
 * item list and notifies the parent. getItem then maps a list position to either a post row or a
 * child item, using the spacing worked out in setupChildItems.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.asynctasks.SyncPostsTask;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Post;
import com.galvotor.db.querybuilders.PostQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.ActivityFeedSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityFeedSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    private List<UiSectionItem> childItems = null;
    /**
     * Gap between inserted child items, or -1 when child items are appended after all posts;
     * recomputed by setupChildItems.
     */
    private int repeatEvery = 1;
    private Cursor cursor;
    private Long mAboutId;
    private Integer mAboutTypeId;

    public Long getAboutId() {
        // Defaults lazily to the conference id from the config and keeps it, so a later
        // setAboutId(null) brings the default back on the next call.
        if (mAboutId == null) {
            mAboutId = getConfig().getConferenceId();
        }
        return mAboutId;
    }

    public void setAboutId(Long id) {
        mAboutId = id;
    }

    public Integer getAboutTypeId() {
        if (mAboutTypeId == null) {
            mAboutTypeId = 1;
        }
        return mAboutTypeId;
    }

    public void setAboutTypeId(Integer aboutTypeId) {
        mAboutTypeId = aboutTypeId;
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // Anonymous users get no loader: the section is marked loaded with no cursor, so it
        // reports zero posts.
        if (!getConfig().isAnonymousUser()) {
            new SyncPostsTask(getConfig(), false).execute();
            loaderManager.restartLoader(R.id.section_item_activity_feed, null, this);
        } else {
            setDataLoaded(true);
        }
    }

    @Override
    public int getDefaultCount() {
        return 5000; //A big number 
    }

    @Override
    public int getItemCount() {
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("query_type", 1);
        queryParams.put("types", "status,twitter");
        queryParams.put("order", Post.STATUS_SORT_OPTIONS.get(0));
        queryParams.put("about_id", getAboutId());
        queryParams.put("about_type_id", getAboutTypeId());
        queryParams.put("limit", getCount());

        Uri uri = ConferenceProvider.tableUri("posts");
        uri = getConfig().buildUri(uri);
        uri = UriUtils.appendParameters(uri, queryParams);
        return new CursorLoader(getConfig().getContext(), uri, PostQueryBuilder.POSTS_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        cursor = data;
        setDataLoaded(true);
        notifyDataChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Log.v(getTitle(), "Clearing data");
        cursor = null;
        setDataLoaded(false);
        notifyDataChanged();
    }

    @Override
    public void notifyDataChanged() {
        childItems = null;
        setupChildItems();
        if (getParent() != null) {
            getParent().notifyDataChanged();
        }
    }

    /**
     * Build a flat child item list repeating as necessary for the number of
     * posts.
     */
    public void setupChildItems() {
        childItems = new ArrayList<UiSectionItem>();
        repeatEvery = 1;
        Set<Integer> vacantChildIndexes = new HashSet<Integer>();
        int childIndex = 0;
        int repeatIndex = 0;
        // Keep going until all the child items are depleted
        while (childIndex < getChildren().size()) {
            UiSection childUiSection = getChildren().get(childIndex);
            if (repeatIndex < childUiSection.getItemCount()) {
                childItems.add(childUiSection.getItem(repeatIndex));
            } else {
                vacantChildIndexes.add(childIndex);
            }
            childIndex++;
            if (childIndex == getChildren().size() && vacantChildIndexes.size() < getChildren().size()) {
                childIndex = 0;
                repeatIndex++;
            }
        }

        // Figure out how many times we should repeat the ads so that they're evenly spaced
        repeatEvery = 1;
        // Spacing applies only with posts, child items and at least as many posts as child items.
        // The int division runs before Math.ceil, so 10 posts and 3 items give 10/3 = 3, plus 1 =
        // 4; 100 posts and 4 items give 26, above 20, so 5.
        if ((getItemCount() > 0) && (childItems.size() > 0) && (getItemCount() >= childItems.size())) {
            repeatEvery = (int) Math.ceil(getItemCount() / childItems.size()) + 1;
            if (repeatEvery > 20) {
                repeatEvery = 5;
            }
        } else {
            // Don't swap items out of the main list
            repeatEvery = -1;
        }
    }

    /**
     * With repeatEvery 4, position 1 gives 0, positions 2 to 5 give 1 and 6 to 9 give 2, so at a
     * child slot it is that child's index and at a post slot it is the number of child slots
     * before it.
     */
    public int getChildIndex(int position) {
        return (int) Math.ceil(((double) position - 1) / (double) repeatEvery);
    }

    /**
     * Child slots are positions 1, 1 + repeatEvery, 1 + 2 * repeatEvery and so on until the child
     * items run out; position 0 falls on a post for any repeatEvery above 1.
     */
    public boolean shouldShowChildItem(int position) {
        int childIndex = getChildIndex(position);
        return ((position - 1) % repeatEvery) == 0 && childIndex < childItems.size();
    }

    @Override
    public UiSectionItem getItem(int position) {
        Log.v(title, "Position = " + position);
        UiSectionItem item = null;
        if (repeatEvery == -1) {
            // Without interleaving, posts fill the first positions and child items follow, indexed
            // from the end of the post rows.
            if ((cursor != null) && (cursor.getCount() > position)) {
                cursor.moveToPosition(position);
                Post post = new Post();
                post.initFromRowSet(new AndroidDbRowSet(cursor));

                PostDataBinder dataBinder = new PostDataBinder(getConfig());
                item = new ActivityFeedSectionItem(dataBinder, post);
            } else {
                int childIndex = position - getItemCount();
                item = childItems.get(childIndex);
            }
        } else if (shouldShowChildItem(position)) {
            // Return a child UiSectionItem
            int childIndex = getChildIndex(position);
            Log.v(title, "Displaying child with index = " + childIndex);
            item = childItems.get(childIndex);
        } else {
            // Return the Post from the Cursor
            int childIndex = getChildIndex(position);
            // The post index is the position minus the child slots before it, capped at the child
            // item count: with repeatEvery 4, position 6 has childIndex 2 and shows post 4.
            int postIndex = position - (childIndex > childItems.size() ? childItems.size() : childIndex);
            Log.v(title, "Displaying post with index = " + postIndex);
            if ((cursor != null) && (cursor.getCount() > postIndex)) {
                cursor.moveToPosition(postIndex);
                Post post = new Post();
                post.initFromRowSet(new AndroidDbRowSet(cursor));

                PostDataBinder dataBinder = new PostDataBinder(getConfig());
                item = new ActivityFeedSectionItem(dataBinder, post);
            } else {
                item = null;
            }
        }

        if (item != null) {
            Log.v(title, "Item = " + item.getClass().getCanonicalName());
        }
        return item;
    }
}
