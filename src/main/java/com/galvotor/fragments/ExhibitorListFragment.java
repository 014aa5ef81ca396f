/*
 * Shows exhibitors in a list from the exhibitors table with the full_query and exhibitor flags
 * set. Refreshing runs an exhibitor sync task, and it reports the same screen name and section
 * type as the exhibitor grid.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class ExhibitorListFragment extends BaseExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("full_query", true);
        // The exhibitor flag sets this query apart from the sponsor queries, which send sponsor
        // instead.
        params.put("exhibitor", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncExhibitorsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/exhibitor";
    }

    @Override
    public String getSectionType() {
        return "UiSections::Exhibitors";
    }
}
