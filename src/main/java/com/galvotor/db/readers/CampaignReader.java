/*
 * Converts a list of campaigns into operations. For each campaign, a replace on the campaigns
 * table comes first, followed by the operations from CampaignTagReader and CampaignRoleReader,
 * which rebuild that campaign's tag and role links. All operations are collected in one list in
 * input order, and the campaign list must be non-null.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class CampaignReader extends BaseReader {

    public CampaignReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<CampaignDTO> campaigns) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (CampaignDTO campaign : campaigns) {
            DbOperation op = newReplaceOperation("campaigns");
            ColumnValues columnValues = getColumnValues(campaign);
            op.setColumnValues(columnValues);
            ops.add(op);

            ops.addAll(new CampaignTagReader(getDbHelper()).parse(campaign));
            ops.addAll(new CampaignRoleReader(getDbHelper()).parse(campaign));
        }

        return ops;
    }

    public ColumnValues getColumnValues(CampaignDTO campaign) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("_id", campaign.id);
        columnValues.put("name", campaign.name);
        columnValues.put("start", campaign.start);
        columnValues.put("weight", campaign.weight);
        // current_weight starts from the same value as weight, so every pass through here resets
        // it to the campaign's weight.
        columnValues.put("current_weight", campaign.weight);
        columnValues.put("finish", campaign.finish);
        columnValues.put("created_on", campaign.createdOn);
        columnValues.put("updated_on", campaign.updatedOn);

        return columnValues;
    }

}
