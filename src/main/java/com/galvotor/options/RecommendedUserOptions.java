/*
 * Recommended-section user options: the recommendation sort clauses and labels replace the user
 * ones, while the sort mapping, exhibitor filter and query building come from UserOptions.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.util.SortHelper;

import java.util.List;

/**
 * This model represents options to all the entities list in recommended section.
 *
 */
public class RecommendedUserOptions extends UserOptions {

    public RecommendedUserOptions(Config config) {
        super(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getRecommendedUserSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        // The default is the last recommendation entry, so three entries give index 2.
        return User.RECOMMENDATION_SORT_OPTIONS.size() - 1;
    }

    @Override
    public List<String> getSortOptions() {
        return User.RECOMMENDATION_SORT_OPTIONS;
    }

}
