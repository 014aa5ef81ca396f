/*
 * Builds queries over the groups table with Group's projection map, and supplies Group's
 * projection as the default column list.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.Group;

import java.util.Map;

public class GroupQueryBuilder extends QueryBuilder {
    public GroupQueryBuilder(String[] projection, Map<String, Object> params) {
        super("groups", Group.PROJECTION_MAP, projection, params);
    }

    @Override
    public String[] getDefaultProjection() {
        return Group.PROJECTION;
    }
}
