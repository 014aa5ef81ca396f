/*
 * Holds the filter values for a list of actions. The sort list comes from Action.SORT_OPTIONS, and
 * the from and target ids, their type ids and the source are read from the inherited option store.
 * buildUri first lets the base class add its own parameters, then appends these five values to the
 * query URI.
 */
package com.galvotor.options;

import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionOptions extends Options {

    /**
     * Prefixing with the canonical class name keeps these keys distinct from keys with the same
     * suffix in other options classes.
     */
    private final static String PREFIX = ActionOptions.class.getCanonicalName() + "_";

    public final static String ACTION_FROM_ID_PARAM = PREFIX + "from_id";
    public final static String ACTION_FROM_TYPE_ID_PARAM = PREFIX + "from_type_id";
    public final static String ACTION_TARGET_ID_PARAM = PREFIX + "target_id";
    public final static String ACTION_TARGET_TYPE_ID_PARAM = PREFIX + "target_type_id";
    public final static String ACTION_SOURCE_PARAM = PREFIX + "source";

    public ActionOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Action.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        // the first item in 'Action.SORT_OPTIONS' is the default
        return 0;
    }

    /**
     * Returns -1 when no from id is stored; the other id and type-id getters use the same -1
     * default.
     */
    public long getFromId() {
        return getLong("from_id", -1L);
    }

    public int getFromTypeId() {
        return getInt("from_type_id", -1);
    }

    public long getTargetId() {
        return getLong("target_id", -1L);
    }

    public int getTargetTypeId() {
        return getInt("target_type_id", -1);
    }

    /**
     * Null when no source is stored.
     */
    public String getSource() {
        return getString("source", null);
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);
        // All five values are put even when they still hold their -1 or null defaults; how those
        // are written into the URI is left to UriUtils.appendParameters.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("from_id", getFromId());
        params.put("from_type_id", getFromTypeId());
        params.put("target_id", getTargetId());
        params.put("target_type_id", getTargetTypeId());
        params.put("source", getSource());
        return UriUtils.appendParameters(uri, params);
    }
}
