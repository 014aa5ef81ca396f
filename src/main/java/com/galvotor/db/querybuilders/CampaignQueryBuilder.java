/*
 * Builds a query over campaigns. It filters by the row _id when the "id" parameter is non-empty;
 * otherwise it adds no filter.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Campaign;

import java.util.Map;

public class CampaignQueryBuilder extends QueryBuilder {
    public CampaignQueryBuilder(String[] projection, Map<String, Object> params) {
        super("campaigns", Campaign.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // Base parameters are read before the id filter is added.
        super.readParams();

        readId();
    }

    public void readId() {
        final String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            // The id is bound as a parameter against the _id column.
            mSqlBuilder.where("campaigns._id = ?", id);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Campaign.PROJECTION;
    }
}
