/*
 * Flattens the entries of several feeds into the single feed_entries table, queuing one delete on
 * that table first and then one replace per entry.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.FeedDTO;
import com.galvotor.api.dto.FeedEntryDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class FeedEntryReader extends BaseReader {

    public FeedEntryReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<FeedDTO> feeds) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // Queued once, before every feed's entries, so the list starts with this delete even when
        // feeds is empty.
        ops.add(newDeleteOperation("feed_entries"));

        for(FeedDTO feed : feeds) {
            for(FeedEntryDTO feedEntry : feed.entries) {
                DbOperation op = newReplaceOperation("feed_entries");
                op.setColumnValues(getColumnValues(feed, feedEntry));
                ops.add(op);
            }
        }

        return ops;
    }

    /**
     * Each row copies the entry's own fields plus its parent feed's stylesheet, so entries of the
     * same feed share one stylesheet value; no feed id column is written.
     */
    public ColumnValues getColumnValues(FeedDTO feed, FeedEntryDTO feedEntry) {
        ColumnValues cv = newColumnValues();
        cv.put("content", feedEntry.content);
        cv.put("published", feedEntry.published);
        cv.put("summary", feedEntry.summary);
        cv.put("title", feedEntry.title);
        cv.put("uri", feedEntry.uri);
        cv.put("stylesheet", feed.stylesheet);
        return cv;
    }

}
