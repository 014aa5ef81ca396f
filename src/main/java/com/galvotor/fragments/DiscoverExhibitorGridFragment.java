/*
 * Exhibitor grid limited to exhibitors matching the current user's tags. getBaseUri adds discover,
 * exhibitor and full_query flags plus the user's tag ids to the exhibitors table URI. Refresh is
 * turned off.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverExhibitorGridFragment extends BaseExhibitorGridFragment {

    @Override
    public Uri getBaseUri() {
        // Tag ids of the signed-in user, passed to the provider to match exhibitors.
        String userTagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("discover", true);
        params.put("exhibitor", true);
        params.put("current_user_tag_ids", userTagIds);
        params.put("full_query", true);
        Uri uri = UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);

        return uri;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=11";
    }
}
