/*
 * Loads the survey tied to one event and shows it as a single item when the current user may see
 * it. onCreateLoader queries the surveys table filtered by the event id from the arguments.
 * onLoadFinished builds a Survey from the cursor and hides it when none could be built, or when
 * there is no user and the survey is not public.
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
import com.galvotor.db.models.Survey;
import com.galvotor.db.querybuilders.SurveyQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.EventSurveySectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventSurveySection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor>{
    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_event_survey, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> queryParams = new HashMap<String, Object>();
        // The event id is the only query parameter, so any survey rows for this event may come
        // back.
        queryParams.put("event_id", getEventId());
        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("surveys")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, SurveyQueryBuilder.EVENT_SURVEY_PROJECTION,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<UiSectionItem> items;
        if ((cursor == null) || (cursor.getCount() == 0)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Only one survey is built from the cursor, even if several rows matched.
            Survey survey = Survey.createFromRowSet(new AndroidDbRowSet(cursor), false);
            // Example: a non-public survey with getUser() returning null gives no items, while a
            // public survey is still shown to that same visitor.
            if ((survey == null) || ((getConfig().getUser() == null) && !survey.isPublic())) {
                setItems(Collections.<UiSectionItem>emptyList());
            } else {
                // The item keeps this section along with the survey.
                EventSurveySectionItem item = new EventSurveySectionItem(this, survey);
                items = new ArrayList<>();
                items.add(item);
                setItems(items);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Uses the z_id argument, which is 0 when absent.
     */
    public long getEventId() {
        return getArgs().getLong("z_id");
    }
}
