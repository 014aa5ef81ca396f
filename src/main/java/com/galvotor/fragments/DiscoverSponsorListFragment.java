/*
 * Lists sponsors from the exhibitors table in one of two modes, chosen by whether recommendation
 * tags exist in the database. With them, the query asks for recommended rows, uses the recommended
 * filter, options and weighted projection, and can be refreshed by a recommendations sync. Without
 * them, it uses tag-based discovery with the plain sponsor filter and options. Each mode-dependent
 * method calls AccountTag.recommendationTagsExist on its own, so they agree only while that result
 * stays the same between calls.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.RecommendedSponsorOptions;
import com.galvotor.options.SponsorOptions;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverSponsorListFragment extends BaseSponsorListFragment {

    @Override
    public boolean isRefreshable() {
        // Refresh is offered only in recommended mode, which matches refreshData running a
        // recommendations sync.
        return AccountTag.recommendationTagsExist(getConfig().getDbHelper());
    }

    @Override
    public Uri getBaseUri() {
        String tagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sponsor", true);
        params.put("full_query", true);

        // Recommended mode sends only the recommended flag. Discover mode sends the discover flag
        // with the current user's tag ids.
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            params.put("recommended", true);
        } else {
            params.put("discover", true);
            params.put("current_user_tag_ids", tagIds);
        }
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public FilterFragment getFilterFragment() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return new RecommendedSponsorFilterFragment();
        } else {
            return new SponsorFilterFragment();
        }
    }

    @Override
    public Options initOptions() {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            return new RecommendedSponsorOptions(getConfig());
        } else {
            return new SponsorOptions(getConfig());
        }
    }

    @Override
    public void refreshData() {
        // Runs the same recommendations sync as the user discover list.
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public String[] getProjection() {
        // The weighted projection pairs with the recommended query, and the plain recommended
        // projection pairs with discover mode.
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
