/*
 * Lists users from the users table with query_type 6 through the base user list, offers no
 * refresh, and reports the /user/exhibitor_employee screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class ExhibitorEmployeeListFragment extends BaseUserListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 6);
    }

    @Override
    public String getScreenName() {
        return "/user/exhibitor_employee";
    }
}
