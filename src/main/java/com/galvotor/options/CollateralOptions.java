/*
 * Sorts collateral by the Collateral sort list and, during a search, puts names that begin with
 * the search terms first.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Collateral;
import com.galvotor.util.DBUtils;

import java.util.List;

public class CollateralOptions extends Options {


    public CollateralOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Collateral.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }

    @Override
    public String getSortByForTerms(String terms) {
        // SQLite's LIKE(X, Y) tests Y LIKE X, so with terms "ab" names starting with "ab" in any
        // case score 1 and sort before the rest, and ties go by name.
        return "LIKE(LOWER('" + DBUtils.sqlEscapeString(terms) + "%'), LOWER(collateral.name)) DESC, collateral.name ASC";
    }
}
