/*
 * Options for poster lists that add group, institution and event filters to the base query. The
 * fallback sort index comes from an integer resource, and menu defaults are parsed with the poster
 * sort mapping from SortHelper. A group id in the menu defaults takes priority over one chosen at
 * runtime.
 */
package com.galvotor.options;

import android.net.Uri;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Poster;
import com.galvotor.util.SortHelper;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterOptions extends Options {

    /**
     * Each constant matches the key getKey builds for a PosterOptions instance; for example,
     * POSTER_SORT_INDEX_PARAM is where getSortIndex reads.
     */
    private static final String PREFIX = PosterOptions.class.getCanonicalName() + "_";
    public static final String POSTER_EVENT_ID_PARAM = PREFIX + "event_id";
    public static final String POSTER_TAGS_PARAM = PREFIX + "tags";
    public static final String POSTER_SORT_INDEX_PARAM = PREFIX + "sort_index";

    public PosterOptions(Config config) {
        setConfig(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getPosterSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        return getResources().getInteger(R.integer.default_poster_sort_index);
    }

    @Override
    public List<String> getSortOptions() {
        return Poster.SORT_OPTIONS;
    }

    @Override
    public Map<String, Integer> getSortMapping() {
        return SortHelper.getPosterSortMapping(getConfig());
    }

    public long getGroupId() {
        return getLong("group_id", -1l);
    }

    public long getDefaultGroupId() {
        // Returns -1 when there are no menu defaults, and otherwise whatever the defaults hold.
        if (mDefaults != null) {
            return mDefaults.getGroupId();
        }
        return -1l;
    }

    public void setGroupId(long posterGroupId) {
        putLong("group_id", posterGroupId);
    }

    public String getInstitutionName() {
        return getString("institution", null);
    }

    public void setInstitutionName(String groupName) {
        putString("institution", groupName);
    }

    public long getEventId() {
        return getLong("event_id", -1);
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);

        Map<String, Object> params = new HashMap<String, Object>();
        long groupId = getGroupId();
        long defaultGroupId = getDefaultGroupId();
        // The defaults win unless they are -1: defaults 7 with a stored 3 send 7, and defaults -1
        // with a stored 3 send 3.
        params.put("group_id", defaultGroupId != -1 ? defaultGroupId : groupId);
        params.put("institution", getInstitutionName());
        params.put("event_id", getEventId());

        uri = UriUtils.appendParameters(uri, params);

        return uri;
    }

}
