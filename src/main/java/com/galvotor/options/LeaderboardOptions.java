/*
 * Gives leaderboard lists the Leaderboard.SORT_OPTIONS sort list, using its first entry as the
 * default sort.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Leaderboard;

import java.util.List;

public class LeaderboardOptions extends Options {

    public LeaderboardOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Leaderboard.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }
}
