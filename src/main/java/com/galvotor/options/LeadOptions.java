/*
 * Lead lists reuse the user filters from UserOptions but take their sort labels from SortHelper
 * and their sort list from Lead.SORT_OPTIONS.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Lead;
import com.galvotor.util.SortHelper;

import java.util.List;

public class LeadOptions extends UserOptions {

    public LeadOptions(Config config) {
        super(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getLeadSortDisplayOptions(getConfig());
    }

    @Override
    public List<String> getSortOptions() {
        return Lead.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        // Index 6 is the seventh entry of Lead.SORT_OPTIONS, so that list needs at least seven
        // entries.
        return 6;
    }
}
