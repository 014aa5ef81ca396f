/*
 * Builds a non-refreshable sponsor grid over the exhibitors table of the conference content
 * provider. It adds discover, sponsor and full_query flags and the current user's tag ids as query
 * parameters on the table URI.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverSponsorGridFragment extends BaseSponsorGridFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public Uri getBaseUri() {
        // Tag ids are read from the database each time the URI is built, so a change in the user's
        // tags is sent on the next query.
        String tagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("discover", true);
        params.put("sponsor", true);
        params.put("current_user_tag_ids", tagIds);
        params.put("full_query", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=11";
    }
}
