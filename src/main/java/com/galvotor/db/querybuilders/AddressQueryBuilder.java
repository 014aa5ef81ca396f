/*
 * Builds a query over addresses. It filters by the owning row's z_id and z_type_id only when both
 * parameters are non-empty; if either one is given alone, no filter is added.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Address;

import java.util.Map;

public class AddressQueryBuilder extends QueryBuilder {
    public static final String Z_ID_PARAM = "z_id";
    public static final String Z_TYPE_ID_PARAM = "z_type_id";

    public AddressQueryBuilder(String[] projection, Map<String, Object> params) {
        super("addresses", Address.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        // Base parameters are read first, and then the paired id filter is added.
        super.readParams();

        readZId();
    }

    public void readZId() {
        final String zId = getQueryParameter(Z_ID_PARAM);
        final String zTypeId = getQueryParameter(Z_TYPE_ID_PARAM);

        // Both values are required because a z_id alone could match addresses that belong to
        // different z_type_id kinds.
        if (!StringUtils.isEmpty(zId) && !StringUtils.isEmpty(zTypeId)) {
            mSqlBuilder.where("addresses.z_id = ? AND addresses.z_type_id = ?", zId, zTypeId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Address.PROJECTION;
    }
}
