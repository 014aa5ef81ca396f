/*
 * Holds the filters for the event list: track, parent, poster and speaker ids, the chosen
 * conference day, and the inherited terms and tags. Sort labels, the label-to-index mapping and
 * the default index come from SortHelper and app resources. The conference day is stored as JSON
 * and turned into a start date, which buildUri sends along with the conference timezone offset and
 * the ids. A track id from the menu defaults, when set, wins over the stored one.
 */
package com.galvotor.options;

import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.Tag;
import com.galvotor.db1.vo.ConferenceDay;
import com.galvotor.util.SortHelper;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventOptions extends Options {

    private final static String PREFIX = EventOptions.class.getCanonicalName() + "_";

    public final static String EVENT_TRACK_ID_PARAM = PREFIX + "track_id";
    public final static String EVENT_PARENT_ID_PARAM = PREFIX + "parent_id";
    public final static String EVENT_POSTER_ID_PARAM = PREFIX + "poster_id";
    public final static String EVENT_SPEAKER_USER_ID_PARAM = PREFIX + "speaker_user_id";
    public final static String EVENT_TAGS_PARAM = PREFIX + "tags";
    public final static String EVENT_SORT_INDEX_PARAM = PREFIX + "sort_index";
    /**
     * Unlike the other keys this one has no class prefix; getConferenceDay and setConferenceDay
     * both use it exactly as written.
     */
    public final static String CONFERENCE_DAY_PARAM = "conference_day";

    public EventOptions(Config config) {
        setConfig(config);
    }


    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getEventSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        return getResources().getInteger(R.integer.default_event_sort_index);
    }

    @Override
    public List<String> getSortOptions() {
        return Event.SORT_OPTIONS;
    }

    @Override
    public Map<String, Integer> getSortMapping() {
        return SortHelper.getEventSortMapping(getConfig());
    }

    public long getTrackId() {
        return getLong("track_id", -1L);
    }

    /**
     * mDefaults is the inherited menu defaults object; when there is none, -1 means no default
     * track.
     */
    public long getDefaultTrackId() {
        if (mDefaults != null) {
            return mDefaults.getTrackId();
        }
        return -1L;
    }

    public void setTrackId(long trackId) {
        putLong("track_id", trackId);
    }

    public ConferenceDay getConferenceDay() {
        String dayJson = getString(CONFERENCE_DAY_PARAM, null);
        ConferenceDay day;
        // No stored day, or an empty string, yields the all-days item for the current conference,
        // labelled with the translated R.string.day_all.
        if (TextUtils.isEmpty(dayJson)) {
            day = ConferenceDay.Companion.getAllDaysItem(getConfig().getConferenceId(), getConfig().t(R.string.day_all));
        } else {
            day = ConferenceDay.Companion.fromJson(dayJson);
        }
        return day;
    }

    /**
     * day must be non-null, since it is serialized with toJson.
     */
    public void setConferenceDay(ConferenceDay day) {
        putString(CONFERENCE_DAY_PARAM, day.toJson());
    }

    public long getParentId() {
        return getLong("parent_id", -1L);
    }

    public long getPosterId() {
        return getLong("poster_id", -1L);
    }

    public long getSpeakerUserId() {
        return getLong("speaker_user_id", -1L);
    }

    /**
     * Null means no date filter, which is the case for the all-days item, so only a specific day
     * restricts the query.
     */
    public String getStartDate() {
        String dateStr = null;
        ConferenceDay day = getConferenceDay();
        if (day != null && !day.isAllDays()) {
            dateStr = day.getDay();
        }
        return dateStr;
    }

    public String getTimeZoneOffset() {
        return DateUtils.getSqlTimeZoneOffset(getConfig().getConference().getTimezone());
    }

    /**
     * The checks run in order and stop at the first hit: a track id other than -1, then non-empty
     * search terms, then a non-empty tag list. The conference day and the parent, poster and
     * speaker ids do not count.
     */
    public boolean areFiltersApplied() {
        boolean filtersApplied = false;
        if (getTrackId() != -1L) {
            filtersApplied = true;
        } else if (!TextUtils.isEmpty(getTerms())) {
            filtersApplied = true;
        } else {
            List<Tag> tags = getTags();
            if (tags != null && tags.size() > 0) {
                filtersApplied = true;
            }
        }
        return filtersApplied;
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);
        Map<String, Object> params = new HashMap<String, Object>();
        long trackId = getTrackId();
        long defaultTrackId = getDefaultTrackId();
        // Example: a default track of 12 and a stored track of 5 send 12; a default of -1 sends 5.
        params.put("track_id", defaultTrackId != -1L ? defaultTrackId : trackId);
        params.put("parent_id", getParentId());
        params.put("poster_id", getPosterId());
        params.put("speaker_user_id", getSpeakerUserId());
        // Null when all days are selected.
        params.put("start_date", getStartDate());
        params.put("timezone_offset", getTimeZoneOffset());
        uri = UriUtils.appendParameters(uri, params);
        return uri;
    }
}
