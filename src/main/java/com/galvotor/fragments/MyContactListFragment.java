/*
 * Lists the user's contacts: rows of the provider's users table picked by a query_type parameter.
 * A refresh runs the contacts sync from the server, and the screen is tracked under its own name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyContactsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class MyContactListFragment extends BaseUserListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 3);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyContactsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/role/contacts";
    }
}
