/*
 * Lists status and twitter posts and offers a toolbar action to write a new status. The list
 * refreshes as soon as the activity is created, and its provider URI asks for both post types. The
 * create action passes the target id and type id from PostStatusOptions to the router.
 * getPostStatusOptions relies on initOptions returning that subtype.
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
import com.galvotor.options.PostStatusOptions;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment responsible for showing a list of posts of type status
 */
public class PostStatusListFragment extends BasePostListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refresh the list as soon as the activity is ready
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("query_type", 1);
        // The comma-separated value asks for both types in one query, giving for example
        // posts?types=status,twitter&query_type=1.
        params.put("types", "status,twitter");
        return UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("posts")), params);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        MenuItem action = menu.add(Menu.NONE, R.id.menu_post_create, Menu.NONE, getConfig().t(R.string.post_create));
        action.setIcon(R.drawable.ic_create_24dp);
        MenuItemCompat.setShowAsAction(action, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        ToolbarUtils.tintMenuIcon(action, getResources().getColor(R.color.toolbar_text_color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_post_create) {
            Bundle args = new Bundle();
            args.putLong("about_id", getPostStatusOptions().getAboutId());
            args.putInt("about_type_id", getPostStatusOptions().getAboutTypeId());
            // New posts are always created as "status", even though the list also shows twitter
            // posts.
            getRouter().showPostCreator("status", args);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Options initOptions() {
        return new PostStatusOptions(getConfig());
    }

    public PostStatusOptions getPostStatusOptions() {
        // This cast throws ClassCastException if initOptions is changed to return another Options
        // type.
        return (PostStatusOptions) getOptions();
    }

    @Override
    public String getScreenName() {
        return "/post/statuses";
    }
}
