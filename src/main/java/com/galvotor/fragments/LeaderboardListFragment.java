/*
 * Shows the leaderboard table, queried with the full-query flag and the leaderboard projection. It
 * starts a leaderboard sync as soon as the activity is created, without waiting for a manual
 * refresh. A row click routes to a user whose id is read from the row view, not from the list's
 * row id.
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
import com.galvotor.adapters.LeaderboardListAdapter;
import com.galvotor.asynctasks.SyncLeaderboardTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.LeaderboardQueryBuilder;
import com.galvotor.options.LeaderboardOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

/**
 * The game's ranking: users by rank with their points; a row opens the user.
 */
public class LeaderboardListFragment extends BaseListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the parent's setup on every activity creation, recreations included, so each
        // one starts a new sync.
        refreshData();
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncLeaderboardTask(getConfig()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The user id is a Long taken from the row view's tag_user_id tag, not the row id passed
        // in.
        getRouter().showUser((Long) v.getTag(R.id.tag_user_id));
    }

    @Override
    public void setupAdapter() {
        setAdapter(new LeaderboardListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("leaderboard"), LeaderboardQueryBuilder.FULL_QUERY_PARAM, true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, LeaderboardQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new LeaderboardOptions(getConfig());
    }

    @Override
    public String getScreenName() {
        return "/leaderboard";
    }
}
