/*
 * Lists topic posts with search, filtering and a toolbar action to start a new topic. It refreshes
 * once the activity is created and queries the posts table for type "topic". Its create action
 * uses the config's conference id with type id 1, rather than any value from the list options. The
 * filter menu opens PostTopicFilterFragment.
 */
package com.galvotor.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.options.Options;
import com.galvotor.options.PostTopicOptions;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment responsible for showing a list of posts of type topic
 */
public class PostTopicListFragment extends BasePostListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refresh the list as soon as the activity is ready
        onRefresh();
    }

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("query_type", 1);
        params.put("types", "topic");
        return UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("posts")), params);
    }

    @Override
    public Options initOptions() {
        return new PostTopicOptions(getConfig());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // Uses its own menu id, separate from menu_post_create in the note and status lists, and
        // onOptionsItemSelected checks for this same id.
        MenuItem action = menu.add(Menu.NONE, R.id.menu_post_topic_create, Menu.NONE, getConfig().t(R.string.post_topic_create));
        action.setIcon(R.drawable.ic_create_24dp);
        MenuItemCompat.setShowAsAction(action, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        ToolbarUtils.tintMenuIcon(action, getResources().getColor(R.color.toolbar_text_color));

        setupSearchMenuItem(menu);
        // The search and filter items are added after the create item.
        setupFilterMenuItem(menu, Menu.NONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_post_topic_create) {
            Bundle args = new Bundle();
            // PostTopicOptions is not consulted here; the target is always the config's conference
            // id paired with about_type_id 1.
            args.putLong("about_id", getConfig().getConferenceId());
            args.putInt("about_type_id", 1);
            getRouter().showPostCreator("topic", args);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public FilterFragment getFilterFragment() {
        // A new filter fragment is created on each call.
        return new PostTopicFilterFragment();
    }

    @Override
    public String getScreenName() {
        return "/post/topics";
    }
}
