/*
 * Lists external feed entries from the feed_entries table through a cursor loader that uses
 * FeedEntry.PROJECTION. A feed sync starts as soon as the activity is created. Clicking an entry
 * copies its title, uri, content, published date and stylesheet into a bundle under
 * FeedEntryFragment's keys and asks the router to show it by row id.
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
import com.galvotor.adapters.FeedEntryListAdapter;
import com.galvotor.asynctasks.SyncFeedEntriesTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.FeedEntry;
import com.galvotor.options.FeedEntryOptions;
import com.galvotor.options.Options;

public class FeedEntryListFragment extends BaseListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A sync starts on every activity creation, not only when the user refreshes.
        refreshData();
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncFeedEntriesTask(getConfig()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked row view must carry its FeedEntry under R.id.tag_feed_entry, because every
        // field for the bundle is read from that object.
        FeedEntry feedEntry = (FeedEntry) v.getTag(R.id.tag_feed_entry);
        Bundle feedEntryBundle = new Bundle();
        feedEntryBundle.putString(FeedEntryFragment.FEED_ENTRY_TITLE, feedEntry.getTitle());
        feedEntryBundle.putString(FeedEntryFragment.FEED_ENTRY_URI, feedEntry.getUri());
        feedEntryBundle.putString(FeedEntryFragment.FEED_ENTRY_CONTENT, feedEntry.getContent());
        feedEntryBundle.putString(FeedEntryFragment.FEED_ENTRY_PUBLISHED, feedEntry.getPublished());
        feedEntryBundle.putString(FeedEntryFragment.FEED_ENTRY_STYLESHEET, feedEntry.getStylesheet());
        // The bundle keys must match the ones FeedEntryFragment reads back from its fragment
        // arguments.
        getRouter().showFeedEntry(id, feedEntryBundle);
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with a null cursor, and rows appear once the loader supplies a
        // cursor.
        FeedEntryListAdapter adapter = new FeedEntryListAdapter(getActivity(), null, 0);
        setAdapter(adapter);
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("feed_entries");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The built URI is recorded as the previous URI before the loader is created.
        Uri newUri = buildUri();
        setPrevUri(newUri.toString());
        // No selection, arguments or sort order are passed, so any filtering or ordering has to
        // come from the URI built by buildUri.
        return new CursorLoader(getActivity(), newUri, FeedEntry.PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new FeedEntryOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Section headers are never shown for feed entries.
        return false;
    }

    @Override
    public String getScreenName() {
        return "/external_feed";
    }
}
