/*
 * Builds queries over the maps table. Besides the base parameters, it reads only id, which narrows
 * the result to one map by _id when present.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.ZMap;

import java.util.Map;

public class MapQueryBuilder extends QueryBuilder {
    public MapQueryBuilder(String[] projection, Map<String, Object> params) {
        super("maps", ZMap.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        final String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("maps._id = ?", id);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return ZMap.PROJECTION;
    }
}
