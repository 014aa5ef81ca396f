/*
 * Builds queries on the tracks table with only the base QueryBuilder parameter handling, using
 * Track's default columns and column map.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.Track;

import java.util.Map;

public class TrackQueryBuilder extends QueryBuilder {

    public TrackQueryBuilder(String[] projection, Map<String, Object> queryParams) {
        super("tracks", Track.PROJECTION_MAP, projection, queryParams);
    }

    @Override
    public String[] getDefaultProjection() {
        return Track.PROJECTION;
    }

}
