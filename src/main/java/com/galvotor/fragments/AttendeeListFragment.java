/*
 * Lists users with query_type 2 on the users table. Refresh runs an attendee sync task, and the
 * Users section type makes the base class set up listing sections.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncAttendeesTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class AttendeeListFragment extends BaseUserListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 2);
    }

    @Override
    public void refreshData() {
        // The task goes through the retained sync fragment and does not start until that fragment
        // is set.
        runDataSyncTask(new SyncAttendeesTask(getConfig()));
    }

    @Override
    public String getSectionType() {
        return "UiSections::Users";
    }

    @Override
    public String getScreenName() {
        return "/user";
    }
}
