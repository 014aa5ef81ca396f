/*
 * Loads the speakers of one event and groups them into one item per speaker type. onCreateLoader
 * asks the users table for query_type 7 rows of this event, ordered by es_ir.info and then by
 * upper-cased last and first name. onLoadFinished walks the cursor once and starts a new
 * EventSpeakerListSectionItem each time the speaker type changes. The grouping is only correct
 * when the order clause keeps equal types next to each other.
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
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.EventSpeakerListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventSpeakerListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_event_speaker_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("event_id", getEventId());
        queryParams.put("query_type", 7);
        // onLoadFinished depends on this ordering; if the first sort key stops matching speaker
        // type, equal types may not be adjacent and one type would be split over several items.
        queryParams.put("order", "es_ir.info ASC, UPPER(users.last_name) ASC, UPPER(users.first_name) ASC");
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("users")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, UserQueryBuilder.SPEAKER_LIST_PROJECTION,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<UiSectionItem> items;
        if ((cursor == null) || (cursor.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            items = new ArrayList<>();
            String currentSpeakerType = null;
            List<User> currentSpeakers = new ArrayList<>();
            // The loop reads from the current position and stops at isAfterLast, so the cursor
            // must first be placed on row one.
            cursor.moveToFirst();
            // Speakers arrive sorted by type; start a new item whenever the type changes
            while (!cursor.isAfterLast()) {
                User speaker = new User();
                speaker.initFromRowSet(new AndroidDbRowSet(cursor));
                // Advancing here is fine because this row's fields have already been copied into
                // the speaker.
                cursor.moveToNext();
                // The first speaker seeds the current type, so the first comparison never splits a
                // group.
                if (currentSpeakerType == null) {
                    currentSpeakerType = speaker.getSpeakerType();
                }
                if (!currentSpeakerType.equals(speaker.getSpeakerType())) {
                    // Example with types A, A, B: the third speaker differs, so an item for A
                    // holding two speakers is added and a fresh list starts for B.
                    items.add(new EventSpeakerListSectionItem(currentSpeakerType, currentSpeakers));
                    currentSpeakers = new ArrayList<>();
                }
                currentSpeakerType = speaker.getSpeakerType();
                currentSpeakers.add(speaker);
            }
            // The last group is never closed inside the loop, so it is added here; in the example
            // this adds B with one speaker, giving two items in all.
            items.add(new EventSpeakerListSectionItem(currentSpeakerType, currentSpeakers));
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Reads z_id from the arguments, and falls back to 0 if it is missing.
     */
    public long getEventId() {
        return getArgs().getLong("z_id");
    }
}
