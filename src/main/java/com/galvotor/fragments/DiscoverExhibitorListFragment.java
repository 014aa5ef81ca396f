/*
 * Exhibitor list that switches between two modes depending on whether recommendation tags exist.
 * With them it uses the recommended query, RecommendedExhibitorOptions, the recommended filter
 * fragment and the projection with weight. Without them it matches exhibitors against the user's
 * tags. Each method checks AccountTag.recommendationTagsExist on its own, so the choices follow
 * the database as it is at each call. Refreshing runs SyncRecommendationsTask.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.Options;
import com.galvotor.options.RecommendedExhibitorOptions;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverExhibitorListFragment extends ExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        String userTagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("exhibitor", true);
        params.put("full_query", true);

        // Recommended mode sends only the recommended flag; the user's tag ids are used only in
        // discover mode.
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            params.put("recommended", true);
        } else {
            params.put("discover", true);
            params.put("current_user_tag_ids", userTagIds);
        }

        Uri uri = UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);

        return uri;
    }

    @Override
    public boolean isRefreshable() {
        // Refresh is offered only in recommended mode, where there are recommendations to sync.
        return AccountTag.recommendationTagsExist(getConfig().getDbHelper());
    }

    @Override
    public void refreshData() {
        // Syncs recommendations through the base class's data-sync runner.
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public Options initOptions() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return new RecommendedExhibitorOptions(getConfig());
        } else {
            return new ExhibitorOptions(getConfig());
        }
    }

    @Override
    public FilterFragment getFilterFragment() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return new RecommendedExhibitorFilterFragment();
        } else {
            return new ExhibitorFilterFragment();
        }
    }

    @Override
    public String[] getProjection() {
        // Recommended mode adds the weight column; otherwise the recommended projection without
        // weight is used.
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT;
        } else {
            return ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION;
        }
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=11";
    }
}
