/*
 * Sponsor options for the recommended section, using the sponsor recommendation sort list and
 * labels, with the mapping and query taken from SponsorOptions.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.util.SortHelper;

import java.util.List;

public class RecommendedSponsorOptions extends SponsorOptions {

    public RecommendedSponsorOptions(Config config) {
        super(config);
    }

    @Override
    public String[] getSortDisplayOptions() {
        return SortHelper.getRecommendedSponsorSortDisplayOptions(getConfig());
    }

    @Override
    public int getDefaultSortIndex() {
        // The default is the last entry of the list, so five entries give index 4. Keys use this
        // class's name, so its state stays apart from SponsorOptions.
        return Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS.size() - 1;
    }

    @Override
    public List<String> getSortOptions() {
        return Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS;
    }
}
