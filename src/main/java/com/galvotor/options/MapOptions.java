/*
 * Gives map lists the ZMap.SORT_OPTIONS sort list, with its first entry as the default sort.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.ZMap;

import java.util.List;

public class MapOptions extends Options {

    public MapOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return ZMap.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }
}
