/*
 * Exhibitor options for the recommended section, which swap in the recommendation sort clauses and
 * their display labels while keeping the rest of ExhibitorOptions.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.util.SortHelper;

import java.util.List;

public class RecommendedExhibitorOptions extends ExhibitorOptions {

    public RecommendedExhibitorOptions(Config config) {
        super(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getRecommendedExhibitorSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        // The default is the last recommendation sort entry, so four entries give index 3.
        return Exhibitor.RECOMMENDATION_SORT_OPTIONS.size() - 1;
    }

    @Override
    public List<String> getSortOptions() {
        return Exhibitor.RECOMMENDATION_SORT_OPTIONS;
    }
}
