/*
 * Lists users from the users table and switches on whether recommendation tags exist. With them,
 * it sends the recommended flag and uses the recommended filter, options, weighted projection and
 * a recommendations sync for refresh. Without them, it sends discover and the current user's tag
 * ids with the plain user filter and options. Both modes send query_type 2. Section headers depend
 * on the sort index held in the options.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.RecommendedUserOptions;
import com.galvotor.options.UserOptions;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverUserListFragment extends BaseUserListFragment {

    @Override
    public boolean isRefreshable() {
        return AccountTag.recommendationTagsExist(getConfig().getDbHelper());
    }

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<String, Object>();

        // Here the tag ids are read from the database only in discover mode, where they are sent.
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            params.put("recommended", true);
        } else {
            String tagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
            params.put("discover", true);
            params.put("current_user_tag_ids", tagIds);
        }

        // Added after the branch, so both modes carry the same query_type.
        params.put("query_type", 2);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("users"), params);
    }

    @Override
    public FilterFragment getFilterFragment() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return new RecommendedUserFilterFragment();
        } else {
            return new UserFilterFragment();
        }
    }

    @Override
    public Options initOptions() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return new RecommendedUserOptions(getConfig());
        } else {
            return new UserOptions(getConfig());
        }
    }

    @Override
    public String[] getProjection() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT;
        } else {
            return UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION;
        }
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers are hidden for sort index 3, sort index 6 and the index equal to the size of
        // User.RECOMMENDATION_SORT_OPTIONS. For example, if that list held 7 entries, indices 3, 6
        // and 7 would hide headers, and any other index would show them.
        return getOptions().getSortIndex() != 3 &&
                getOptions().getSortIndex() != 6 &&
                getOptions().getSortIndex() != User.RECOMMENDATION_SORT_OPTIONS.size();
    }

    @Override
    public void refreshData() {
        // Refresh is offered only when recommendation tags exist, per isRefreshable.
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=1";
    }
}
