/*
 * Lists survey targets still awaiting a response, read through the content provider's
 * pending_survey_targets table, and opens a chosen target's survey as a link. When the activity is
 * created, the fragment starts a survey response sync task. The base list fragment then drives
 * loading through onCreateLoader, using the URI it builds from getBaseUri. Each row view carries
 * its PendingSurveyTarget as a view tag, which the click handler reads back.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.PendingSurveyTargetListAdapter;
import com.galvotor.asynctasks.SyncSurveyResponsesTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.PendingSurveyTarget;
import com.galvotor.options.Options;
import com.galvotor.options.PendingSurveyTargetOptions;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class PendingSurveyTargetListFragment extends BaseListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData();
    }

    @Override
    public void refreshData() {
        // Runs on every activity creation, including recreation after a configuration change,
        // because onActivityCreated calls it.
        runDataSyncTask(new SyncSurveyResponsesTask(getConfig()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The cast relies on the adapter having stored a PendingSurveyTarget under this tag on
        // every row view.
        PendingSurveyTarget target = (PendingSurveyTarget) v.getTag(R.id.tag_pending_survey_target);
        // The target id is appended as a query parameter, so a link ending "/survey" for target 42
        // becomes "/survey?survey_target_id=42".
        String surveyLinkUrl = target.getSurveyLinkUrl() + "?survey_target_id=" + target.getId();
        getRouter().showLink(target.getSurveyTitle(), surveyLinkUrl);
    }

    @Override
    public void setupAdapter() {
        setAdapter(new PendingSurveyTargetListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        Uri uri = ConferenceProvider.tableUri("pending_survey_targets");

        return UriUtils.appendParameters(uri, params);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        // Records the string form of the URI being loaded in the base class before the loader is
        // created.
        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new PendingSurveyTargetOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/survey_target/pending";
    }
}
