/*
 * A poster list for the library screen: it reads the posters table with the full_query flag, has
 * refreshing turned off and uses its own screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class LibraryPosterListFragment extends BasePosterListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("posters"), "full_query", true);
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/green/posters";
    }
}
