/*
 * Builds queries on the tags table with three optional filters applied after the base parameter
 * handling: by tag id, by the item a tag is attached to, and by account tag type. Each filter adds
 * its own join and parenthesized condition only when its parameter is non-empty, so combined
 * parameters narrow the result with AND.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Tag;

import java.util.Map;

public class TagQueryBuilder extends QueryBuilder {

    public static final String TYPE_PARAM = "type";
    public static final String Z_ID_PARAM = "z_id";
    public static final String Z_TYPE_ID_PARAM = "z_type_id";
    public static final String PURPOSE_PARAM = "purpose";

    public TagQueryBuilder(String[] inputProjection, Map<String, Object> queryParams) {
        super("tags", Tag.PROJECTION_MAP, inputProjection, queryParams);
    }

    @Override
    public void readParams() {
        super.readParams();
        readId();
        readZId();
        readType();
    }

    public void readId() {
        String id = getQueryParameter("id");

        if (! StringUtils.isEmpty(id)) {
            mSqlBuilder.where("tags._id = ?", id);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Tag.PROJECTION;
    }

    public void readZId() {
        String zId = getQueryParameter(Z_ID_PARAM);
        String zTypeId = getQueryParameter(Z_TYPE_ID_PARAM);
        String purpose = getQueryParameter(PURPOSE_PARAM);

        // Both z_id and z_type_id must be non-empty; with only one of them this step adds nothing
        // and purpose is ignored.
        if (! StringUtils.isEmpty(zId) && ! StringUtils.isEmpty(zTypeId)) {
            mSqlBuilder.joins("JOIN item_tags ON item_tags.tag_id = tags._id")
                    .where("item_tags.z_id = ? AND item_tags.z_type_id = ?", zId, zTypeId);

            // The purpose condition reads item_tags, which is joined only in this branch, so it
            // must stay inside it.
            if (! StringUtils.isEmpty(purpose)) {
                mSqlBuilder.where("item_tags.purpose = ?", purpose);
            }
        }
    }

    public void readType() {
        String type = getQueryParameter(TYPE_PARAM);

        if (! StringUtils.isEmpty(type)) {
            // account_tags is a separate join from item_tags, so type and z_id filters can both
            // apply to one query.
            mSqlBuilder.joins("JOIN account_tags ON account_tags.tag_id = tags._id")
                    .where("account_tags.type = ?", type);
        }
    }

}
