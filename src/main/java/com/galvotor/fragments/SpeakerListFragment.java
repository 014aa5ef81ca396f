/*
 * User list from the users table, filtered by a query_type parameter, that cannot be refreshed.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class SpeakerListFragment extends BaseUserListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public Uri getBaseUri() {
        // The value 7 travels to ConferenceProvider as the query_type URI parameter.
        return UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 7);
    }

    @Override
    public String getSectionType() {
        return "UiSections::Speakers";
    }

    @Override
    public String getScreenName() {
        return "/speaker";
    }
}
