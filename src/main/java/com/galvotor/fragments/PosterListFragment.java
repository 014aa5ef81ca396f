/*
 * Lists posters from the provider's posters table, with full_query=true appended to the URI. It
 * refreshes by handing a SyncPostersTask to the base class's sync runner, and reports
 * "UiSections::Posters" as its section type.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncPostersTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class PosterListFragment extends BasePosterListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("posters"), params);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncPostersTask(getConfig()));
    }

    @Override
    public String getSectionType() {
        return "UiSections::Posters";
    }

    @Override
    public String getScreenName() {
        return "/poster";
    }
}
