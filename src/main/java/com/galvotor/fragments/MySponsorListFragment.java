/*
 * Lists the user's own sponsors. They come from the same exhibitors table and the same exhibitor
 * sync as the exhibitor grid, and the sponsor flag on the uri, in place of exhibitor, selects the
 * rows.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class MySponsorListFragment extends BaseSponsorListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("sponsor", true);
        params.put("mine", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyExhibitorsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/sponsor/mine";
    }
}
