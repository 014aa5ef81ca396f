/*
 * Sponsor grid that reads the exhibitors table with full_query and sponsor flags and refreshes by
 * running an exhibitor sync task.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class SponsorGridFragment extends BaseSponsorGridFragment {

    @Override
    public Uri getBaseUri() {
        // Both flags are added to the exhibitors table URI as query parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("sponsor", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncExhibitorsTask(getConfig()));
    }

    @Override
    public String getSectionType() {
        return "UiSections::Exhibitors";
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/sponsor";
    }
}
