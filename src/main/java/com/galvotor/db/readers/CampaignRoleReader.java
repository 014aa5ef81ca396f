/*
 * Rebuilds the role links of one campaign. parse emits a delete of all campaign_roles rows for the
 * campaign's id, then one replace per role that pairs the campaign id with the role's id.
 * dto.roles must be non-null, and an empty list leaves the campaign with no roles.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.dto.RoleDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class CampaignRoleReader extends BaseReader {

    public CampaignRoleReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(CampaignDTO dto) {
        List<DbOperation> ops = new ArrayList<>();

        DbOperation op = newDeleteOperation("campaign_roles");
        String where = "campaign_id = ?";
        op.setSelection(where, dto.id);
        ops.add(op);

        for(RoleDTO child : dto.roles) {
            op = newReplaceOperation("campaign_roles");

            ColumnValues columnValues = getColumnValues(dto, child.id);
            op.setColumnValues(columnValues);
            ops.add(op);
        }

        return ops;
    }

    /**
     * Only the role's id is taken, so no other role field reaches the link row.
     */
    public ColumnValues getColumnValues(CampaignDTO campaign, long roleId) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("campaign_id", campaign.id);
        columnValues.put("role_id", roleId);

        return columnValues;
    }
}
