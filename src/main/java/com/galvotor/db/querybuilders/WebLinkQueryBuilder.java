/*
 * Builds queries on the web_links table and, after the base parameter handling, optionally limits
 * them to links attached to one item.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.WebLink;

import java.util.Map;

public class WebLinkQueryBuilder extends QueryBuilder {

    public static final String Z_ID_PARAM = "z_id";
    public static final String Z_TYPE_ID_PARAM = "z_type_id";

    public WebLinkQueryBuilder(String[] projection, Map<String, Object> queryParams) {
        super("web_links", WebLink.PROJECTION_MAP, projection, queryParams);
    }

    @Override
    public String[] getDefaultProjection() {
        return WebLink.PROJECTION;
    }

    @Override
    public void readParams() {
        super.readParams();

        readZId();
    }

    public void readZId() {
        String zId = getQueryParameter(Z_ID_PARAM);
        String zTypeId = getQueryParameter(Z_TYPE_ID_PARAM);

        // Both z_id and z_type_id must be non-empty; with either one missing this step adds
        // nothing and links of every item remain.
        if (! StringUtils.isEmpty(zId) && ! StringUtils.isEmpty(zTypeId)) {
            mSqlBuilder.where("web_links.z_id = ? AND web_links.z_type_id = ?", zId, zTypeId);
        }
    }

}
