/*
 * Lists users from the users table with query_type 5 through the base user list, offers no
 * refresh, and reports the /user/exhibitor_contact screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class ExhibitorContactListFragment extends BaseUserListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 5);
    }

    @Override
    public String getScreenName() {
        return "/user/exhibitor_contact";
    }
}
