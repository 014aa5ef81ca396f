/*
 * Supplies exhibitor list sorting. The display labels and the label-to-index mapping come from
 * SortHelper for the current config, the index list from Exhibitor.SORT_OPTIONS, and the default
 * index from the default_exhibitor_sort_index integer resource.
 */
package com.galvotor.options;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.util.SortHelper;

import java.util.List;
import java.util.Map;

public class ExhibitorOptions extends Options {

    /**
     * The class-name prefix keeps the tags and sort-index keys from colliding with the same
     * suffixes used by other options classes.
     */
    private static final String PREFIX = ExhibitorOptions.class.getCanonicalName() + "_";

    public static final String EXHIBITOR_TAGS_PARAM = PREFIX + "tags";
    public static final String EXHIBITOR_SORT_INDEX_PARAM = PREFIX + "sort_index";

    public ExhibitorOptions(Config config) {
        setConfig(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getExhibitorSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        return getResources().getInteger(R.integer.default_exhibitor_sort_index);
    }

    @Override
    public List<String> getSortOptions() {
        return Exhibitor.SORT_OPTIONS;
    }

    @Override
    public Map<String, Integer> getSortMapping() {
        return SortHelper.getExhibitorSortMapping(getConfig());
    }
}
