/*
 * Options for pending survey target lists: sorts come from PendingSurveyTarget.SORT_OPTIONS with
 * index 0 as the default, and no extra query parameters are added.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.PendingSurveyTarget;

import java.util.List;

public class PendingSurveyTargetOptions extends Options {

    public PendingSurveyTargetOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return PendingSurveyTarget.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }

}
