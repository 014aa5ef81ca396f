/*
 * Holds the state of a list screen's filter and sort controls in an Android Bundle and turns that
 * state into query parameters on a content Uri. Each value is stored under a key prefixed with the
 * concrete class's canonical name, so several option objects can share one Bundle without
 * clashing. Subclasses supply the sort clauses and a fallback sort index. Menu-item defaults
 * loaded by setFragmentArguments can override that index and add tags and a tag purpose. A sort
 * index one past the last sort option means ordering by search terms; setTerms and getSortBy keep
 * it in step, and buildUri gathers everything into the query.
 */
package com.galvotor.options;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.util.DBUtils;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is a model of an an entity All/Recommneded filter controls in the app.
 */
public abstract class Options {

    /**
     * These are short parameter names; getKey turns each into the real Bundle key, so "tags"
     * becomes the canonical class name followed by "_tags".
     */
    public static final String TAGS_PARAM = "tags";
    public static final String DESCRIBES_TAGS_PARAM = "describe_tags";
    public static final String DESIRES_TAGS_PARAM = "desires_tags";
    public static final String SORT_INDEX_PARAM = "sort_index";

    /**
     * Created lazily by getArgs. A Bundle passed to setArgs is kept by reference, so later puts
     * are visible to whoever handed it in.
     */
    private Bundle mArgs;
    /**
     * Per-instance cache from parameter name to prefixed key, filled by getKey.
     */
    private Map<String, String> mKeys = new HashMap<String, String>();
    private String mKeyPrefix;

    private Config mConfig;

    /**
     * Null until setFragmentArguments runs, and the readers here check for null before using it.
     */
    protected OptionDefaults mDefaults;

    /**
     * Hook for subclasses whose result goes to OptionDefaults when menu parameters are parsed; the
     * base class has no mapping.
     */
    public Map<String, Integer> getSortMapping() {
        return null;
    }

    /**
     * Initializes the option defaults from the menu item parameters found in a fragment's arguments.
     *
     * @param args The args passed to a fragment
     */
    public void setFragmentArguments(Bundle args) {
        // Null args give null parameters, and the parsed result replaces any earlier defaults.
        String menuItemParameters = args != null ? args.getString("MENU_ITEM_PARAMETERS") : null;
        mDefaults = OptionDefaults.initFromMenuItemParameters(getConfig(), menuItemParameters, getSortMapping());
    }

    /**
     * Config
     */

    public Config getConfig() {
        return mConfig;
    }

    public void setConfig(Config config) {
        mConfig = config;
    }

    /**
     * Requires setConfig to have run first; each subclass constructor here calls it.
     */
    public Context getContext() {
        return getConfig().getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public void setArgs(Bundle args) {
        mArgs = args;
    }

    public Bundle getArgs() {
        // Lazy creation lets readers get their defaults instead of a NullPointerException when no
        // Bundle was ever set.
        if (mArgs == null) {
            mArgs = new Bundle();
        }

        return mArgs;
    }

    public int getInt(String param, int defaultValue) {
        return getArgs().getInt(getKey(param), defaultValue);
    }

    public void putInt(String param, int value) {
        getArgs().putInt(getKey(param), value);
    }

    public long getLong(String param, long defaultValue) {
        return getArgs().getLong(getKey(param), defaultValue);
    }

    public void putLong(String param, long value) {
        getArgs().putLong(getKey(param), value);
    }

    public String getString(String param, String defaultValue) {
        return getArgs().getString(getKey(param), defaultValue);
    }

    public void putString(String param, String value) {
        getArgs().putString(getKey(param), value);
    }


    public String getKeyPrefix() {
        if (mKeyPrefix == null) {
            // Uses the runtime class, so a RecommendedUserOptions keeps its values apart from a
            // UserOptions in the same Bundle.
            mKeyPrefix = getClass().getCanonicalName();
        }

        return mKeyPrefix;
    }

    public String getKey(String param) {
        String key = mKeys.get(param);

        if (key == null) {
            // Built once per parameter and then served from the cache; the key is the prefix, an
            // underscore, then the parameter.
            key = String.format("%s_%s", getKeyPrefix(), param);
            mKeys.put(param, key);
        }

        return key;
    }

    public String getTerms() {
        return getArgs().getString(getKey("terms"));
    }

    /**
     * Stores the terms and moves the sort index into or out of the search-terms slot. With three
     * sort options, non-empty terms set index 3. Clearing the terms while at 3 falls back to
     * getBaseDefaultSortIndex, while clearing them at index 1 leaves 1 in place.
     */
    public void setTerms(String value) {
        String key = getKey("terms");
        getArgs().putString(key, value);

        int sortIndex = getSortIndex();
        // The first index past the real sort options is reserved for term sorting.
        int searchTermsSortIndex = getSortOptions().size();

        if (TextUtils.isEmpty(value)) {
            if (sortIndex == searchTermsSortIndex) {
                setSortIndex(getBaseDefaultSortIndex());
            }
        } else {
            setSortIndex(searchTermsSortIndex);
        }
    }

    public List<Tag> getTags() {
        return getTagsForKey(TAGS_PARAM);
    }

    public List<Tag> getDescribesTags() {
        return getTagsForKey(DESCRIBES_TAGS_PARAM);
    }

    public List<Tag> getDesiresTags() {
        return getTagsForKey(DESIRES_TAGS_PARAM);
    }

    public List<Tag> getTagsForKey(String tagsParam) {
        String json = getArgs().getString(getKey(tagsParam));
        // Tags are held as JSON text. Missing or empty text, or a null parse result, yields an
        // empty list, so callers never get null.
        List<Tag> tags = TextUtils.isEmpty(json) ? null : Tag.listFromJson(json);

        if (tags == null) {
            tags = new ArrayList<Tag>();
        }

        return tags;
    }

    public void setTags(List<Tag> tags) {
        getArgs().putString(getKey(TAGS_PARAM), Tag.listToJson(tags));
    }

    public void setDescribesTags(List<Tag> tags) {
        getArgs().putString(getKey(DESCRIBES_TAGS_PARAM), Tag.listToJson(tags));
    }

    public void setDesiresTags(List<Tag> tags) {
        getArgs().putString(getKey(DESIRES_TAGS_PARAM), Tag.listToJson(tags));
    }

    public int getSortIndex() {
        // With nothing stored, this read falls through to the base default without writing it
        // back.
        return getArgs().getInt(getKey(SORT_INDEX_PARAM), getBaseDefaultSortIndex());
    }

    //If the option defaults carry a sort index, use it. Otherwise, use class default sort index.
    public int getBaseDefaultSortIndex() {
        int defaultIndex = getDefaultSortIndex();
        // A sort index of -1 from the defaults means none was configured.
        if ((mDefaults != null) && (mDefaults.getSortIndex() != -1)) {
            defaultIndex = mDefaults.getSortIndex();
        }

        return defaultIndex;
    }

    /**
     * Fallback index used when neither the Bundle nor the menu defaults give one.
     */
    public abstract int getDefaultSortIndex();

    public void setSortIndex(int sortIndex) {
        getArgs().putInt(getKey(SORT_INDEX_PARAM), sortIndex);
    }

    /**
     * Returns the clause at the current sort index. An index past the list means term sorting.
     * When no terms remain, the index is reset to the base default and stored, so a stale index 3
     * with three options and no terms becomes the default.
     */
    public String getSortBy() {
        List<String> sortOptions = getSortOptions();
        int sortIndex = getSortIndex();

        if (sortIndex < sortOptions.size()) {
            return sortOptions.get(sortIndex);
        } else {
            String terms = getTerms();

            if (!TextUtils.isEmpty(terms)) { //The sort index past the sort options means sorting by search terms
                return getSortByForTerms(terms);
            } else {
                int nameSortIndex = getBaseDefaultSortIndex();
                setSortIndex(nameSortIndex);
                return sortOptions.get(nameSortIndex);
            }
        }
    }

    /**
     * Using SQL "LIKE" logic, this will sort according to three clauses:
     * <p/>
     * 1. Those that begin with the terms
     * 2. Those that contain the terms
     * 3. The rest of the entities, alphabetized by display value
     *
     * @return A SortBy clause that sorts items according to above spec.
     */
    public String getSortByForTerms(String terms) {
        // Escapes the terms before they are spliced into the SQL text.
        terms = DBUtils.sqlEscapeString(terms);
        // SQLite's LIKE(pattern, value) gives 1 on a match, so DESC puts matching rows first; both
        // sides are lowercased before comparing.
        return "LIKE(LOWER('" + terms + "%'), LOWER(items.display_value)) DESC, "
                + "LIKE(LOWER('%" + terms + "%'), LOWER(items.display_value)) DESC, "
                + "items.display_value ASC";
    }

    public List<Tag> getDefaultTags() {
        // Returns the menu-item tags, or an empty list before any defaults are loaded.
        return mDefaults != null ? mDefaults.getTags() : new ArrayList<Tag>();
    }

    public Uri buildUri(Uri uri) {
        // Config builds the base Uri first, and then terms, sort index and the ORDER clause are
        // added; subclasses call this before appending their own parameters.
        uri = getConfig().buildUri(uri);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("terms", getTerms());
        params.put(Options.SORT_INDEX_PARAM, getSortIndex());
        params.put("order", getSortBy());

        List<Tag> tags = new ArrayList<Tag>();
        // User-chosen and default tags are merged, and the id set drops duplicates, so a tag in
        // both lists is sent once.
        tags.addAll(getTags());
        tags.addAll(getDefaultTags());

        Set<Long> tagIds = Tag.tagIdSetFromTags(tags);

        // Tag ids, their count and the purpose are sent only when at least one id exists.
        if ((tagIds != null) && !tagIds.isEmpty()) {
            params.put("tag_ids", StringUtils.join(tagIds));
            params.put("tag_ids_count", tagIds.size());
            params.put("tag_purpose", getTagPurpose());
        }

        Set<Long> describesTagIds = Tag.tagIdSetFromTags(getDescribesTags());

        // Unlike the main tags, these are added whenever the set is non-null, which includes an
        // empty set.
        if (describesTagIds != null) {
            params.put("describe_tag_ids", StringUtils.join(describesTagIds));
            params.put("describe_tag_ids_count", describesTagIds.size());
        }

        Set<Long> desiresTagIds = Tag.tagIdSetFromTags(getDesiresTags());

        if (desiresTagIds != null) {
            params.put("desires_tag_ids", StringUtils.join(desiresTagIds));
            params.put("desires_tag_ids_count", desiresTagIds.size());
        }

        uri = UriUtils.appendParameters(uri, params);

        return uri;
    }

    public abstract List<String> getSortOptions();

    public String[] getSortDisplayOptions() {
        // The base class has no display labels; subclasses with visible sort choices override
        // this.
        return new String[]{};
    }

    public String getTagPurpose() {
        // Null unless the menu defaults carry a non-empty purpose.
        if (mDefaults != null && !StringUtils.isEmpty(mDefaults.getTagPurpose())) {
            return mDefaults.getTagPurpose();
        }
        return null;
    }
}
