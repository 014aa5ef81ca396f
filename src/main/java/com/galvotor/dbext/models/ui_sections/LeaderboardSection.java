/*
 * Shows the top leaderboard entries as one list item, but only for non-anonymous users. For a
 * signed-in user, loadData always starts a leaderboard sync and then either clears the section
 * when the game is disabled or restarts the CursorLoader. onLoadFinished converts every row into a
 * Leaderboard. This is the one section here whose onLoaderReset clears its items.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.asynctasks.SyncLeaderboardTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Leaderboard;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.querybuilders.LeaderboardQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.LeaderboardSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public String getIconString() {
        return Action.getIconString("LEADERBOARD_VIEW");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // Anonymous users get an empty section, and no sync task is started for them.
        if (getConfig().isAnonymousUser()) {
            /* make sure we don't display anything if the user is anonymous */
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            (new SyncLeaderboardTask(getConfig())).execute();
            // With the game disabled, the loader is not restarted and the items are cleared
            // instead.
            if (!ConferencePrefs.isGameEnabled(getConfig().getPrefsManager())) {
                setItems(Collections.<UiSectionItem>emptyList());
            } else {
                loaderManager.restartLoader(R.id.section_item_leaderboard, null, this);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        // Rows are sorted by the first leaderboard sort option and capped at getCount(), for
        // example the top 10 when the count is 10.
        params.put("order", Leaderboard.SORT_OPTIONS.get(0));
        params.put("limit", getCount());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("leaderboard"));
        uri = UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, LeaderboardQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor clears the items rather than building an empty leaderboard item.
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        List<Leaderboard> leaderboard = Leaderboard.createAllFromRowSet(new AndroidDbRowSet(data), false);
        LeaderboardSectionItem sectionItem = new LeaderboardSectionItem(this, leaderboard);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing on reset drops the items built from the cursor that the loader is discarding.
        setItems(Collections.<UiSectionItem>emptyList());
    }
}
