/*
 * An exhibitor list for the library screen. It reads the exhibitors table with the full_query and
 * exhibitor flags, and refreshing is turned off.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class LibraryExhibitorListFragment extends BaseExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        // Both flags are set to true and appended to the table uri together as query parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("full_query", true);
        params.put("exhibitor", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/green/exhibitors";
    }
}
