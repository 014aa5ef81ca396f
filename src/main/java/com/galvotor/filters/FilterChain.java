/*
 * Decides whether an activity may show its content. Non-filterable activities pass at once;
 * otherwise each filter in FILTERS runs in array order unless skipped, and the first refusal stops
 * the chain.
 */
package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

import java.util.List;

/**
 * Runs every filter an activity does not skip (BaseActivity.getFiltersToSkip), in order.
 */
public class FilterChain {

    private static final Filter[] FILTERS = { new AuthorizationFilter() };

    public static boolean filter(BaseActivity activity) {
        if (!activity.isFilterable()) {
            return true;
        }

        List<Class<? extends Filter>> filtersToSkip = activity.getFiltersToSkip();

        for (Filter filter : FILTERS) {
            // A filter is skipped only when its exact class is in the skip list, so naming a
            // parent class does not skip a subclass.
            if (!filtersToSkip.contains(filter.getClass()) && !filter.filter(activity)) {
                return false;
            }
        }

        return true;
    }
}
