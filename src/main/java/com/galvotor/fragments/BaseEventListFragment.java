/*
 * Base of session lists. Event rows are loaded by a CursorLoader into an EventListAdapter, and
 * EventOptions add tags, terms and the conference day to the URI. Filter and search menu items are
 * added, and a tapped row opens its event by id. On a fresh creation, the list preselects today's
 * conference day when today is one of the conference's days.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.galvotor.adapters.EventListAdapter;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Event;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.db1.vo.ConferenceDay;
import com.galvotor.options.EventOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class BaseEventListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Skipped when state is being restored, so recreation does not reapply today; subclasses
        // can also opt out through ignoreCurrentDayCheck.
        if (savedInstanceState == null && !ignoreCurrentDayCheck()) {
            selectCurrentDay();
        }
    }

    /**
     * While the conference runs, a list not yet filtered by day opens on today's sessions.
     */
    public void selectCurrentDay() {
        ConferenceDto conference = getConfig().getConference();
        // Any day already set in the options wins. Without a conference there are no days to
        // match.
        if (conference == null || getEventOptions().getString(EventOptions.CONFERENCE_DAY_PARAM, null) != null) {
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Today is reckoned in the conference's time zone, not the device's: late evening on the
        // device can already be the next day at the venue.
        format.setTimeZone(TimeZone.getTimeZone(conference.getTimezone()));
        String today = format.format(new Date());

        // indexOf matches exact strings, so the conference days must use the same "yyyy-MM-dd"
        // form.
        int index = conference.getDays().indexOf(today);
        if (index != -1) {
            // The stored day number is 1-based, so the first day in the list (index 0) becomes day
            // 1.
            getEventOptions().setConferenceDay(new ConferenceDay(conference.getId(), today, index + 1));
        }
    }

    public boolean ignoreCurrentDayCheck() {
        return false;
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);
        setupSearchMenuItem(menu);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new EventFilterFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getRouter().showEvent(id);
    }

    @Override
    public void setupAdapter() {
        // The adapter reads the sort index and header flag when it is built, so a sort change
        // needs the new adapter that restartLoader creates.
        setAdapter(new EventListAdapter(getActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    public int getQueryType() {
        return EventQueryBuilder.QUERY_TYPE_SESSIONS;
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("events"), "query_type", getQueryType());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        // No selection or sort is passed; filters and order travel in the URI built by the
        // options.
        return new CursorLoader(getActivity(), uri, EventQueryBuilder.SESSIONS_PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new EventOptions(getConfig());
    }

    public EventOptions getEventOptions() {
        return (EventOptions) getOptions();
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers are off for sort index 3 and for an index equal to Event.SORT_OPTIONS.size(),
        // which is one past the last listed option.
        return getOptions().getSortIndex() != 3 &&
                getOptions().getSortIndex() != Event.SORT_OPTIONS.size();
    }

    @Override
    public boolean areFiltersActive() {
        // The filter icon counts as active for applied filters and also for any single chosen day,
        // not only for tag filters.
        return getEventOptions().areFiltersApplied() || !getEventOptions().getConferenceDay().isAllDays();
    }
}
