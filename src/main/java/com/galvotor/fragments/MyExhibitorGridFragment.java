/*
 * Shows the user's own exhibitors as a grid, read from the provider's exhibitors table and
 * refreshed by syncing the user's exhibitors.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyExhibitorsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class MyExhibitorGridFragment extends BaseExhibitorGridFragment {

    @Override
    public Uri getBaseUri() {
        // Each flag becomes a query parameter on the table uri. The sponsor list uses the same
        // table and sync task but sets sponsor instead of exhibitor.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("full_query", true);
        params.put("exhibitor", true);
        params.put("mine", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyExhibitorsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/mine";
    }
}
