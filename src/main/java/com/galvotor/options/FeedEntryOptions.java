/*
 * Gives feed entry lists the FeedEntry.SORT_OPTIONS sort list, with its first entry as the default
 * and no extra query parameters.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.FeedEntry;

import java.util.List;

public class FeedEntryOptions extends Options {

    public FeedEntryOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return FeedEntry.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        // the first item in 'FeedEntry.SORT_OPTIONS' is the default
        return 0;
    }
}
