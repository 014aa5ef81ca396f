/*
 * Holds the note filter on what a note is about: an about-type id plus a display name, both kept
 * in the inherited option store. The default sort index comes from the default_note_sort_index
 * resource, and buildUri appends the about-type id to the base parameters.
 */
package com.galvotor.options;

import android.net.Uri;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Note;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteOptions extends Options {

    private final static String PREFIX = ItemOptions.class.getCanonicalName() + "_";

    private final static String TYPE_NAME_PARAM = PREFIX + "_type_name";

    public NoteOptions(Config config) {
        setConfig(config);
    }

    @Override
    public int getDefaultSortIndex() {
        return getResources().getInteger(R.integer.default_note_sort_index);
    }

    @Override
    public List<String> getSortOptions() {
        return Note.SORT_OPTIONS;
    }

    public int getAboutTypeId() {
        // Returns -1 when no about-type is chosen, and buildUri still sends that value.
        return getInt("about_type_id", -1);
    }

    public void setAboutTypeId(int aboutTypeId) {
        putInt("about_type_id", aboutTypeId);
    }

    public String getTypeName() {
        // Falls back to the translated R.string.all label when no name is stored.
        return getString(TYPE_NAME_PARAM, getConfig().t(R.string.all));
    }

    public void setTypeName(String typeName) {
        putString(TYPE_NAME_PARAM, typeName);
    }

    @Override
    public Uri buildUri(Uri uri) {
        uri = super.buildUri(uri);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("about_type_id", getAboutTypeId());
        uri = UriUtils.appendParameters(uri, params);
        return uri;
    }
}
