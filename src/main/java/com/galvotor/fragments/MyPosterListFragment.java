/*
 * Lists the user's own posters from the provider's posters table. A refresh runs the sync of the
 * user's posters.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncMyPostersTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class MyPosterListFragment extends BasePosterListFragment {

    @Override
    public Uri getBaseUri() {
        // Only two flags go on the uri: the full query and the mine filter. UriUtils appends each
        // map entry as a query parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("mine", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("posters"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyPostersTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/poster/mine";
    }
}
