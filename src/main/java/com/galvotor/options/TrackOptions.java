/*
 * Options for track lists, with sort clauses from Track.SORT_OPTIONS and default index 0.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Track;
import com.galvotor.util.DBUtils;

import java.util.List;

public class TrackOptions extends Options {

    public TrackOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Track.SORT_OPTIONS;
    }

    @Override
    public String getSortByForTerms(String terms) {
        terms = DBUtils.sqlEscapeString(terms);
        return "LIKE(LOWER('" + terms + "%'), LOWER(tracks.name)) DESC, "
                 + "tracks.name ASC";
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }

}
