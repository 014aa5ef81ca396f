/*
 * Builds default filter values from a menu item's JSON parameters: a sort index, tags, a tag
 * purpose, a track id and a group id. initFromMenuItemParameters reads the "filters" object, maps
 * the "order" string to a sort index through the caller's mapping, and loads each tag by id from
 * the database through the config's DB helper. Each field keeps its unset value when its key is
 * absent, empty or unknown, and the plain getters and setters expose the result.
 */
package com.galvotor.options;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionDefaults {

    /**
     * -1 means no default sort; the track and group ids use -1 the same way, and the tag purpose
     * uses null.
     */
    private int mSortIndex = -1;
    /**
     * Starts as an empty list, so getTags returns null only if setTags is given null.
     */
    private List<Tag> mTags = new ArrayList<Tag>();
    private long mTrackId = -1;
    private long mGroupId = -1;
    private String mTagPurpose = null;

    /**
     * Returns null when parameters is null or empty or has no "filters" object. parameters must
     * parse as a JSON object, otherwise Gson throws, and a non-numeric tag, track or group id
     * makes Long.parseLong throw NumberFormatException.
     */
    public static OptionDefaults initFromMenuItemParameters(Config config, String parameters,
                                                            Map<String, Integer> sortIndexMapping) {
        OptionDefaults defaults = null;
        JsonObject object = null;
        if (!TextUtils.isEmpty(parameters)) {
            JsonParser parser = new JsonParser();
            object = parser.parse(parameters).getAsJsonObject();
            JsonObject filters = object.getAsJsonObject("filters");
            if (filters != null) {
                defaults = new OptionDefaults();
                // The sort default is looked up only when a mapping is passed. Example: the
                // mapping {"name": 2} with "order": "name" gives sort index 2, while an order
                // missing from the mapping leaves -1.
                if (sortIndexMapping != null) {
                    JsonElement orderElement = filters.get("order");
                    if (orderElement != null) {
                        String sortString = orderElement.getAsString();
                        if (!TextUtils.isEmpty(sortString)) {
                            Integer sortIndex = sortIndexMapping.get(sortString);
                            if (sortIndex != null) {
                                defaults.setSortIndex(sortIndex);
                            }
                        }
                    }
                }
                JsonElement tagsElement = filters.get("tag_ids");
                if (tagsElement != null && tagsElement.isJsonArray()) {
                    JsonArray tagsArray = tagsElement.getAsJsonArray();
                    if (tagsArray != null) {
                        List<Tag> tags = new ArrayList<Tag>();
                        // Tag ids may be JSON strings or numbers, since getAsString accepts both;
                        // ids with no matching tag are skipped.
                        for (int i = 0; i < tagsArray.size(); i++) {
                            JsonElement tagIdString = tagsArray.get(i);
                            String tagId = tagIdString.getAsString();
                            if (!TextUtils.isEmpty(tagId)) {
                                Tag tag = Tag.findById(config.getDbHelper(), Long.parseLong(tagId));
                                if (tag != null) {
                                    Log.v("OptionDefaults", "Tag display name = " + tag.getDisplayName());
                                    tags.add(tag);
                                }
                            }
                        }
                        // If no tag was found, the empty default list is kept.
                        if (!tags.isEmpty()) {
                            defaults.setTags(tags);
                        }
                    }
                }
                JsonElement tagPurposeElement = filters.get("tag_purpose");
                if (tagPurposeElement != null) {
                    String tagPurpose = tagPurposeElement.getAsString();
                    if (!TextUtils.isEmpty(tagPurpose)) {
                        defaults.setTagPurpose(tagPurpose);
                    }
                }
                JsonElement trackIdElement = filters.get("track_id");
                if (trackIdElement != null) {
                    String trackIdString = trackIdElement.getAsString();
                    if (!TextUtils.isEmpty(trackIdString)) {
                        long trackId = Long.parseLong(trackIdString);
                        // 0 and -1 both mean no track. Example: "track_id": "0" leaves the default
                        // -1, while "45" sets 45.
                        if (trackId != 0 && trackId != -1) {
                            defaults.setTrackId(trackId);
                        }
                    }
                }
                JsonElement groupElement = filters.get("group_id");
                if (groupElement != null) {
                    String groupIdString = groupElement.getAsString();
                    if (!TextUtils.isEmpty(groupIdString)) {
                        long groupId = Long.parseLong(groupIdString);
                        // Follows the same rule as the track id: 0 and -1 leave the default -1.
                        if (groupId != 0 && groupId != -1) {
                            defaults.setGroupId(groupId);
                        }
                    }
                }
            }
        }
        return defaults;
    }

    public int getSortIndex() {
        return mSortIndex;
    }

    public void setSortIndex(int sortIndex) {
        mSortIndex = sortIndex;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setTags(List<Tag> tags) {
        mTags = tags;
    }

    public long getTrackId() {
        return mTrackId;
    }

    public void setTrackId(long trackId) {
        mTrackId = trackId;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public String getTagPurpose() {
        return mTagPurpose;
    }

    public void setTagPurpose(String tagPurpose) {
        mTagPurpose = tagPurpose;
    }
}
