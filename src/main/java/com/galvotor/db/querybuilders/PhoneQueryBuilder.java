/*
 * Builds queries on the phones table, adding one optional filter on the owning z_id and z_type_id
 * pair on top of the inherited order, limit and distinct options.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Phone;

import java.util.Map;

public class PhoneQueryBuilder extends QueryBuilder {
    public static final String Z_ID_PARAM = "z_id";
    public static final String Z_TYPE_ID_PARAM = "z_type_id";

    public PhoneQueryBuilder(String[] projection, Map<String, Object> params) {
        super("phones", Phone.PROJECTION_MAP, projection, params);
    }

    public void readParams() {
        super.readParams();

        readZId();
    }

    public void readZId() {
        String zId = getQueryParameter(Z_ID_PARAM);
        String zTypeId = getQueryParameter(Z_TYPE_ID_PARAM);

        // Both halves of the pair must be non-empty; z_id=5 with no z_type_id adds no filter and
        // returns phones of every owner.
        if (! StringUtils.isEmpty(zId) && ! StringUtils.isEmpty(zTypeId)) {
            mSqlBuilder.where("phones.z_id = ? AND phones.z_type_id = ?", zId, zTypeId);
        }
    }

    public String[] getDefaultProjection() {
        return Phone.PROJECTION;
    }
}
