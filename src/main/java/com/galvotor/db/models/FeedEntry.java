/*
 * Feed entry model that parses FeedDTOs with FeedEntryReader and applies the resulting operations
 * as one batch on feed_entries.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.FeedDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseFeedEntry;
import com.galvotor.db.readers.FeedEntryReader;

import java.util.ArrayList;
import java.util.List;

public class FeedEntry extends BaseFeedEntry {

    public static final List<String> SORT_OPTIONS = new ArrayList<String>();
    static {
        // The only ordering: newest published entry first, so index 0 is the only valid choice.
        SORT_OPTIONS.add("feed_entries.published DESC");
    }

    public static void createOrUpdate(DbHelper dbHelper, List<FeedDTO> feedDTOs) throws Exception {
        FeedEntryReader reader = new FeedEntryReader(dbHelper);
        List<DbOperation> dbOperations = reader.parse(feedDTOs);
        dbHelper.batchProcess(dbOperations, "feed_entries");
    }

    /**
     * Wraps one DTO in a list and reuses the list overload.
     */
    public static void createOrUpdate(DbHelper dbHelper, FeedDTO feedDTO) throws Exception {
        List<FeedDTO> dtos = new ArrayList<FeedDTO>();
        dtos.add(feedDTO);

        FeedEntry.createOrUpdate(dbHelper, dtos);
    }
}
