/*
 * Holds the item type filter, made of a type id and a display name kept in the inherited option
 * store. buildUri adds the type id and a hide_results flag that is true whenever no search terms
 * are set.
 */
package com.galvotor.options;

import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Item;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemOptions extends Options {

    private static final String PREFIX = ItemOptions.class.getCanonicalName() + "_";

    private final static String TYPE_NAME_PARAM = PREFIX + "_type_name";

    public ItemOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Item.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }

    public void setTypeId(int typeId) {
        putInt("z_type_id", typeId);
    }

    /**
     * Returns 0 when no type has been chosen.
     */
    public int getTypeId() {
        return getInt("z_type_id", 0);
    }

    public String getTypeName() {
        // With no stored name, this falls back to the translated R.string.all label.
        return getString(TYPE_NAME_PARAM, getConfig().t(R.string.all));
    }

    public void setTypeName(String typeName) {
        putString(TYPE_NAME_PARAM, typeName);
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("z_type_id", getTypeId());
        // Example: terms that are empty or null send hide_results=true, while the terms "pump"
        // send false.
        if (TextUtils.isEmpty(getTerms())) {
            params.put("hide_results", true);
        } else {
            params.put("hide_results", false);
        }
        uri = UriUtils.appendParameters(uri, params);
        return uri;
    }
}
