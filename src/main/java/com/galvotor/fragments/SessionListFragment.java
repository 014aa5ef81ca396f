/*
 * Event list that chooses its query type from the active search and filters, and refreshes by
 * syncing events. On its first unfiltered, default-sorted load it moves the selection once. The
 * jumpToCurrentSession flag records whether that move is still due and is saved in the instance
 * state, so a recreated fragment does not repeat it.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.asynctasks.SyncEventsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Tag;
import com.galvotor.util.UriUtils;

import java.util.List;

public class SessionListFragment extends BaseEventListFragment {
  private static final String JUMP_TO_CURRENT_SESSION = "jump_to_current_session";

  /**
   * True until the move has been made; a fresh fragment starts with true.
   */
  private boolean jumpToCurrentSession = true;

  public SessionListFragment() {
    super();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // A saved state without the key yields false, so the move is skipped.
      jumpToCurrentSession = savedInstanceState.getBoolean(JUMP_TO_CURRENT_SESSION, false);
    }
  }

  @Override
  public int getQueryType() {
    List<Tag> tags = getEventOptions().getTags();
    long activeTrackId = getEventOptions().getTrackId();

    // Search terms give type 1, and no tags with no track (-1) give type 2. Otherwise the
    // conference preference for hiding event children under filters picks 2, else 1.
    int queryType;
    if (!TextUtils.isEmpty(getEventOptions().getTerms())) {
      queryType = 1;
    } else if ((tags == null || tags.isEmpty()) && activeTrackId == -1) {
      queryType = 2;
    } else {
      if (getConfig().getConference().getPreferences().getHideEventChildrenOnFilter()) {
        queryType = 2;
      } else {
        queryType = 1;
      }
    }

    return queryType;
  }

  @Override
  public void refreshData() {
    runDataSyncTask(new SyncEventsTask(getConfig()));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(JUMP_TO_CURRENT_SESSION, jumpToCurrentSession);
    super.onSaveInstanceState(outState);
  }

  /*
   * On the first unfiltered, default-sorted load, moves the selection based on the number of
   * top-level events.
   */
  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    super.onLoadFinished(loader, data);

    if (data != null && data.getCount() > 0 && !getEventOptions().areFiltersApplied() &&
        getEventOptions().getSortIndex() == 0 && jumpToCurrentSession) {
      // Cleared before the work, so later loads and a recreated fragment leave the selection
      // alone.
      jumpToCurrentSession = false;

      int childCount = data.getCount();
      int parentCount = 0;
      Uri uri = ConferenceProvider.tableUri("events");
      // Counts events with parent id 0 using query type 3. parentCount stays 0 if the query
      // returns no cursor.
      uri = UriUtils.appendParameter(uri, "query_type", 3);
      uri = UriUtils.appendParameter(uri, "parent_id", 0);
      uri = getOptions().buildUri(uri);

      Cursor c = getContext().getContentResolver().query(uri, new String[] { "count(*)" }, null,
          null, null);
      if (c != null) {
        parentCount = c.getCount();
        c.close();
      }

      // Example: 40 rows and 5 parents select position 35. With no parents, or no more rows than
      // parents, the selection stays where it is.
      if (childCount > parentCount && parentCount > 0) {
        getListView().setSelection(childCount - parentCount);
      }
    }
  }

  @Override
  public String getSectionType() { return "UiSections::Events"; }

  @Override
  public String getScreenName() { return "/event"; }
}
