/*
 * Lists posters from the posters table with the full_query flag set, offers no refresh, and
 * reports the /poster screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class EventPosterListFragment extends BasePosterListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Boolean.valueOf(true) gives the same value that other fragments get by autoboxing true.
        params.put("full_query", Boolean.valueOf(true));
        return UriUtils.appendParameters(ConferenceProvider.tableUri("posters"), params);
    }

    @Override
    public String getScreenName() {
        return "/poster";
    }
}
