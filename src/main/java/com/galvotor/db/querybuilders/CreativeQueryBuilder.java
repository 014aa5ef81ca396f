/*
 * Builds the query over the creatives table, narrowing it by the optional id and type parameters
 * after the base class reads its own parameters.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Creative;

import java.util.Map;

public class CreativeQueryBuilder extends QueryBuilder {

    public static final String TYPE_PARAM = "type";

    public CreativeQueryBuilder(String[] projection, Map<String, Object> hints) {
        super("creatives", Creative.PROJECTION_MAP, projection, hints);
    }

    @Override
    public void readParams() {
        super.readParams();
        readId();
        readType();
    }

    /**
     * An empty or absent id adds no filter, so every creative stays in the result.
     */
    public void readId() {
        String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("creatives._id = ?", id);
        }
    }

    public void readType() {
        String type = getQueryParameter(TYPE_PARAM);
        // Same rule as readId: only a non-empty type adds a filter on creatives.type.
        if (!StringUtils.isEmpty(type)) {
            mSqlBuilder.where("creatives.type = ?", type);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Creative.PROJECTION;
    }
}
