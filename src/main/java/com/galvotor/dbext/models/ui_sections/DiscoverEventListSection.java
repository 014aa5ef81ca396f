/*
 * Lists up to getCount() events matched to the current user's tags, as one item. loadData skips
 * loading for anonymous users and sets an empty list. Otherwise onCreateLoader reads the user's
 * tag ids through the db helper and encodes them, with the discover flag, a limit and a sort
 * option, into the events URI. onLoadFinished turns every row into an Event and wraps the whole
 * list in a single DiscoverEventListSectionItem, with no card or user variant.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.DiscoverEventListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverEventListSection extends UiSection
    implements LoaderManager.LoaderCallbacks<Cursor> {

  @Override
  public String getIconString() {
    // The icon is the one registered for the "DISCOVER_EVENTS_VIEW" action.
    return Action.getIconString("DISCOVER_EVENTS_VIEW");
  }

  @Override
  public void loadData(LoaderManager loaderManager) {
    // start the loader for the section item
    if (getConfig().isAnonymousUser()) {
      setItems(Collections.<UiSectionItem> emptyList());
    } else {
      loaderManager.restartLoader(R.id.section_item_discover_event_list, null, this);
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // loader for the events matching the current user's tags
    String currentUserTagIds = User.getCurrentUserTagIds(getConfig()
        .getDbHelper(), getConfig().getUserId());
    Map<String, Object> qParams = new HashMap<String, Object>();
    qParams.put("discover", true);
    qParams.put("current_user_tag_ids", currentUserTagIds);
    qParams.put("query_type", 1);
    // The row limit is the section's getCount value.
    qParams.put("limit", getCount());
    qParams.put("order", Event.SORT_OPTIONS.get(0));

    Uri baseUri = getConfig().buildUri(ConferenceProvider.tableUri("events"));
    Uri uri = UriUtils.appendParameters(baseUri, qParams);

    return new CursorLoader(getConfig().getContext(), uri, EventQueryBuilder.SESSIONS_PROJECTION, null, null, null);
  }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem> emptyList());
            return;
        }

        // All rows are converted in one call; an empty cursor never reaches here because of the
        // check above.
        List<Event> events = Event.createAllFromRowSet(new AndroidDbRowSet(cursor), false);

        DiscoverEventListSectionItem sectionItem = new DiscoverEventListSectionItem(this, events);
        List<UiSectionItem> items = new ArrayList<>();
        items.add(sectionItem);
        setItems(items);
    }

    @Override
  public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing to do.
    }

}
