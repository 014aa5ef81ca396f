/*
 * Options for sponsor lists that take sort clauses from Exhibitor's sponsor list and sort labels
 * and mapping from SortHelper. The mapping feeds menu-item defaults parsing, and the query is the
 * base one with no extra parameters.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.util.SortHelper;

import java.util.List;
import java.util.Map;

/**
 * This model represents options to all the entities list in sponsors section.
 * Lists deals with all Sponsor fragments lists.
 */
public class SponsorOptions extends Options {

    /**
     * Constants built from PREFIX match getKey's keys for a SponsorOptions instance but not for
     * its subclasses, whose prefix is their own class name.
     */
    private static final String PREFIX = SponsorOptions.class.getCanonicalName() + "_";


    public static final String SPONSOR_TAGS_PARAM = PREFIX + "tags";
    public static final String SPONSOR_SORT_INDEX_PARAM = PREFIX + "sort_index";

    public SponsorOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Exhibitor.SPONSOR_SORT_OPTIONS;
    }

    @Override
    public Map<String, Integer> getSortMapping() {
        return SortHelper.getSponsorSortMapping(getConfig());
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getSponsorSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }
}
