/*
 * Builds queries over the feed_entries table, passing FeedEntry's projection map to the base
 * builder and supplying FeedEntry's projection as the default columns.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.FeedEntry;

import java.util.Map;

public class FeedEntryQueryBuilder extends QueryBuilder {
    public FeedEntryQueryBuilder(String[] projection, Map<String, Object> params) {
        super("feed_entries", FeedEntry.PROJECTION_MAP, projection, params);
    }

    @Override
    public String[] getDefaultProjection() {
        return FeedEntry.PROJECTION;
    }
}
