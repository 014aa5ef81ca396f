/*
 * Gives message lists the Message.SORT_OPTIONS sort list, using its first entry as the default
 * sort.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Message;

import java.util.List;

public class MessageOptions extends Options {


    public MessageOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Message.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }
}
