/*
 * Gives meeting time slot lists the MeetingTimeSlot.SORT_OPTIONS sort list, with the first entry
 * as the default sort.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.MeetingTimeSlot;

import java.util.List;

public class MeetingTimeSlotOptions extends Options {

    public MeetingTimeSlotOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return MeetingTimeSlot.SORT_OPTIONS;
    }

    @Override
    public int getDefaultSortIndex() {
        return 0;
    }
}
