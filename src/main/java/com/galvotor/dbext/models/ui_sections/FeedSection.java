/*
 * Shows the newest feed entries as one list item. loadData first starts a sync task and then
 * immediately restarts a CursorLoader on the feed_entries table, so the loader does not wait for
 * the sync. onLoadFinished converts every row into a FeedEntry and clears the section when there
 * are none.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.asynctasks.SyncFeedEntriesTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.FeedEntry;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.FeedSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public String getIconString() {
        return Action.getIconString("NEWS_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        (new SyncFeedEntriesTask(getConfig())).execute();
        loaderManager.restartLoader(R.id.section_item_feed, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.tableUri("feed_entries");

        // Here the limit and order are appended to the bare table URI and buildUri is applied
        // last, the reverse of the order the other sections use.
        uri = UriUtils.appendParameter(uri, "limit", getCount());
        uri = UriUtils.appendParameter(uri, "order", FeedEntry.SORT_OPTIONS.get(0));
        uri = getConfig().buildUri(uri);

        // A null projection asks the provider for all columns of feed_entries.
        return new CursorLoader(getConfig().getContext(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // Every row becomes a FeedEntry, and all of them are handed to one FeedSectionItem.
        List<FeedEntry> feedEntries = FeedEntry.createAllFromRowSet(new AndroidDbRowSet(data), false);
        FeedSectionItem sectionItem = new FeedSectionItem(this, feedEntries);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
