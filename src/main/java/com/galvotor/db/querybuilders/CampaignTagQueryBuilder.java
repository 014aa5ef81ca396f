/*
 * Builds a query over campaign_tags. It narrows the rows to one campaign when the campaign_id
 * parameter is non-empty.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.CampaignTag;

import java.util.Map;

public class CampaignTagQueryBuilder extends QueryBuilder {
    public static final String CAMPAIGN_ID_PARAM = "campaign_id";

    public CampaignTagQueryBuilder(String[] projection, Map<String, Object> params) {
        super("campaign_tags", CampaignTag.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // Base parameters are read before the campaign filter is added.
        super.readParams();

        readCampaignId();
    }

    public void readCampaignId() {
        final String campaignId = getQueryParameter(CAMPAIGN_ID_PARAM);
        // A missing or empty campaign_id adds no condition, so tags from every campaign match.
        if (!StringUtils.isEmpty(campaignId)) {
            mSqlBuilder.where("campaign_tags.campaign_id = ?", campaignId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return CampaignTag.PROJECTION;
    }
}
