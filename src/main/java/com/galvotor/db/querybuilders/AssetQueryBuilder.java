/*
 * Builds a query over assets, optionally filtered by the asset's own _id and by creative_id. Each
 * filter is added only when its parameter is non-empty.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Asset;

import java.util.Map;

public class AssetQueryBuilder extends QueryBuilder {
    public static final String CREATIVE_ID_PARAM = "creative_id";

    public AssetQueryBuilder(String[] projection, Map<String, Object> params) {
        super("assets", Asset.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // Base parameters are read first; the id filter and then the creative id filter follow.
        super.readParams();

        readId();
        readCreativeId();
    }

    public void readId() {
        // The parameter is looked up by the literal name "id" and compared against the _id column.
        final String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("assets._id = ?", id);
        }
    }

    public void readCreativeId() {
        final String creativeId = getQueryParameter(CREATIVE_ID_PARAM);
        if (!StringUtils.isEmpty(creativeId)) {
            // If both filters are present, each adds its own condition on the same query.
            mSqlBuilder.where("assets.creative_id = ?", creativeId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Asset.PROJECTION;
    }
}
