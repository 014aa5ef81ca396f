/*
 * Options for user lists that add an exhibitor filter to the base query. Sort labels and the
 * mapping used to parse menu defaults come from SortHelper, and the fallback sort index is an
 * integer resource. The exhibitor id is stored through setExhibitorId and is sent as -1 when none
 * was set.
 */
package com.galvotor.options;

import android.net.Uri;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.util.SortHelper;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This model represents options to all the entities list in user section.
 * Lists deals with all User fragments lists.
 */
public class UserOptions extends Options {
    /**
     * PREFIX-based constants equal getKey's keys for a plain UserOptions; a RecommendedUserOptions
     * instance uses its own class name instead.
     */
    private static final String PREFIX = UserOptions.class.getCanonicalName() + "_";

    public static final String USER_TAGS_PARAM = PREFIX + "tags";
    public static final String USER_SORT_INDEX_PARAM = PREFIX + "sort_index";
    public static final String USER_EXHIBITOR_ID_PARAM = PREFIX + "exhibitor_id";

    public UserOptions(Config config) {
        setConfig(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getUserSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        // Read from resources on each call, so the Config must already hold a context.
        return getResources().getInteger(R.integer.default_user_sort_index);
    }

    @Override
    public List<String> getSortOptions() {
        return User.SORT_OPTIONS;
    }

    @Override
    public Map<String, Integer> getSortMapping() {
        return SortHelper.getUserSortMapping(getConfig());
    }


    public long getExhibitorId() {
        return getLong("exhibitor_id", -1);
    }

    public void setExhibitorId(long exhibitorId) {
        putLong("exhibitor_id", exhibitorId);
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);

        Map<String, Object> params = new HashMap<String, Object>();
        // Always appended, with -1 when no exhibitor id is stored.
        params.put("exhibitor_id", getExhibitorId());

        uri = UriUtils.appendParameters(uri, params);

        return uri;
    }

}
