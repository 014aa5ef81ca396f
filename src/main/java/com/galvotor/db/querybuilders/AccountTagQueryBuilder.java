/*
 * Builds a query over account_tags. A non-empty "type" parameter adds a bound equality filter on
 * the tag type. A query type of QUERY_TYPE_FULL joins the tags table onto each row by tag_id.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.AccountTag;

import java.util.Map;

public class AccountTagQueryBuilder extends QueryBuilder {
    /**
     * This is the only query type readQueryType acts on; any other value, or -1, adds no join.
     */
    public static final int QUERY_TYPE_FULL = 1;

    public static final String TYPE_PARAM = "type";

    public static final String[] ACCOUNT_TAGS_FULL_PROJECTION = {
            "tag_id",
            "position",
            "type",
            "tag_name"
    };

    public AccountTagQueryBuilder(String[] projection, Map<String, Object> params) {
        super("account_tags", AccountTag.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // The base parameters are read first, and then this class's type filter and join are added
        // on top.
        super.readParams();

        readType();
        readQueryType();
    }

    public void readType() {
        final String type = getQueryParameter(TYPE_PARAM);
        if (!StringUtils.isEmpty(type)) {
            mSqlBuilder.where("account_tags.type = ?", type);
        }
    }

    /**
     * For example, a query type of 1 adds an inner JOIN on tags, so account tags with no matching
     * tags row drop out of the result.
     */
    public void readQueryType() {
        final int queryType = getQueryType();
        if (queryType != -1) {
            switch (queryType) {
                case QUERY_TYPE_FULL:
                    mSqlBuilder.joins("JOIN tags ON tags._id = account_tags.tag_id");
                    break;
            }
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return AccountTag.PROJECTION;
    }
}
