/*
 * Tag model plus helpers for treating tag names as '>'-separated paths in a hierarchy. Depth and
 * display name are derived lazily from the name and cached in fields, alongside UI state flags
 * that the class only stores. Static helpers convert tag lists to and from comma-separated ids,
 * comma-separated display names and JSON via the shared Gson instance. update rewrites the tags
 * table from server DTOs with a delete on tags followed by the reader's operations, run as one
 * batch.
 */
package com.galvotor.db.models;

import com.google.gson.reflect.TypeToken;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseTag;
import com.galvotor.db.readers.TagReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Tag extends BaseTag {

    /**
     * -1 marks the level as not yet computed; getLevel fills it from the name on first call.
     */
    private int mLevel = -1;

    private boolean mExpanded;

    private boolean mHasChildren;

    private boolean mChecked;

    private boolean mDisabled;

    private boolean mVisible;

    private String mDisplayName;

    /**
     * Splits a string such as "3,7" and looks each id up; ids with no matching row are dropped,
     * while a blank or non-numeric piece makes Long.parseLong throw NumberFormatException.
     */
    public static List<Tag> listFromString(AppConfig appConfig, final String tagIdsList) {
        final List<Tag> tags = new ArrayList<>();

        final String[] tagIds = tagIdsList.split(",");
        for (final String tagIdStr: tagIds) {
            final long id = Long.parseLong(tagIdStr);
            final Tag tag = findById(appConfig.getDbHelper(), id);
            if (tag != null) {
                tags.add(tag);
            }
        }

        return tags;
    }

    public static String listToJson(final List<Tag> tags) {
        final String json = Galvotor.GSON.toJson(tags);
        return json;
    }

    public static List<Tag> listFromJson(final String json) {
        // The anonymous TypeToken subclass keeps the generic List<Tag> type, so Gson builds Tag
        // objects rather than generic maps.
        final Type type = new TypeToken<List<Tag>>(){}.getType();
        final List<Tag> tags = Galvotor.GSON.fromJson(json, type);
        return tags;
    }

    public int getLevel() {
        // Level is the number of '>' separators: "A>B>C" gives 2 and a root name gives 0. Setting
        // the level back to -1 makes the next read recompute it.
        if (mLevel == -1) {
            mLevel = stringCount(getName(), ">");
        }
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean hasChildren() {
        return mHasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        mHasChildren = hasChildren;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public String getDisplayName() {
        // An empty or unset display name is rebuilt from the name, so setting it to an empty
        // string is undone on the next read.
        if (StringUtils.isEmpty(mDisplayName)) {
            mDisplayName = displayName(getName());
        }
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public static List<Tag> findAllUserTags(DbHelper dbHelper, long userId) {
        final Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("z_id", userId);
        // Selects tags whose z_id is the user id and whose z_type_id is 2.
        paramMap.put("z_type_id", 2);
        return findAllByParams(dbHelper, paramMap);
    }

    /**
     * Counts non-overlapping matches by resuming the search just past each hit: for "a>>b" and ">"
     * it finds index 1, then 2, and returns 2.
     */
    public static int stringCount(String str, String key) {
        int count = 0;
        int index = 0;

        while (index != -1) {
            index = str.indexOf(key, index);
            if (index != -1) {
                count ++;
                index += key.length();
            }
        }
        return count;
    }

    public static String displayName(String name) {
        // Returns the text after the last '>': "Sports>Ball>Soccer" gives "Soccer", and a name
        // ending with '>' gives an empty string.
        final int i = name.lastIndexOf(">");
        if (i == -1) {
            return name;
        } else {
            return name.substring(i + 1);
        }
    }

    /**
     * Strips one trailing segment per pass, nearest ancestor first: "A>B>C" yields ["A>B", "A"],
     * and a root name yields an empty list.
     */
    public static List<String> ancestors(String name) {
        List<String> ancestors = new ArrayList<>();
        while (true) {
            final int i = name.lastIndexOf(">");
            if (i == -1) {
                break;
            } else {
                name = name.substring(0, i);
                ancestors.add(name);
            }
        }
        return ancestors;
    }

    public static Set<Long> tagIdSetFromTags(final List<Tag> tags) {
        final Set<Long> tagIds = new HashSet<>();

        // Null and empty input both yield an empty, modifiable set rather than null.
        if (tags == null || tags.isEmpty()) {
            return tagIds;
        }

        for (final Tag tag : tags) {
            tagIds.add(tag.getId());
        }

        return tagIds;
    }

    public static String tagIdsFromTags(final List<Tag> tags) {
        // Null or empty input returns null here, not an empty string.
        if (tags == null || tags.isEmpty()) {
            return null;
        }

        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            sb.append(tag.getId());

            // The separator is skipped after the last element, so ids 1, 2, 3 give "1,2,3" with no
            // trailing comma.
            if (i != tags.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public static String tagNamesFromTags(final List<Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }

        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            // Uses getDisplayName, so each entry is the last path segment unless a display name
            // was set explicitly; commas inside names are not escaped.
            sb.append(tag.getDisplayName());

            if (i != tags.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public static List<DbOperation> getUpdateOperations(final DbHelper dbHelper, final List<TagDTO> tagDTOs) {
        final List<DbOperation> ops = new ArrayList<>();

        // The delete on tags is added first so it runs before the reader's operations in the
        // batch; with null or empty DTOs it is the only operation.
        final DbOperation deleteAllOp = DbOperation.newDelete("tags");
        ops.add(deleteAllOp);

        if (tagDTOs != null && !tagDTOs.isEmpty()) {
            for (final TagDTO tagDTO : tagDTOs) {
                // A new reader is built for each DTO, and its operations are appended in DTO
                // order.
                final TagReader tagReader = new TagReader(dbHelper);
                final List<DbOperation> tagOps = tagReader.parse(tagDTO);
                ops.addAll(tagOps);
            }
        }

        return ops;
    }

    public static void update(final DbHelper dbHelper, final List<TagDTO> tagDTOs) throws Exception {
        final List<DbOperation> ops = getUpdateOperations(dbHelper, tagDTOs);
        batchProcess(dbHelper, ops);
    }
}
