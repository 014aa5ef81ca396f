/*
 * Options for status post lists that append the about id and about type id to the base query.
 * Unlike notes, the about id falls back to the configuration's conference id and the type id falls
 * back to 1. An instance with nothing stored therefore sends the conference id rather than -1.
 */
package com.galvotor.options;

import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.db.models.Post;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostStatusOptions extends PostOptions {

    /**
     * These constants equal the Bundle keys that getKey makes for a PostStatusOptions instance.
     */
    private static final String PREFIX = PostStatusOptions.class.getCanonicalName() + "_";
    public static final String POST_ABOUT_ID_PARAM = PREFIX + "about_id";
    public static final String POST_ABOUT_TYPE_ID_PARAM = PREFIX + "about_type_id";

    public PostStatusOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Post.STATUS_SORT_OPTIONS;
    }

    public long getAboutId() {
        // Returns the stored about id, or the conference id from Config when none is stored.
        return getLong("about_id", getConfig().getConferenceId());
    }

    public int getAboutTypeId() {
        return getInt("about_type_id", 1);
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("about_id", getAboutId());
        params.put("about_type_id", getAboutTypeId());

        uri = UriUtils.appendParameters(uri, params);

        return uri;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }
}
