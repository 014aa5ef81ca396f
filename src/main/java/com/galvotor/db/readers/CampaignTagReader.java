/*
 * Rebuilds the tag links of one campaign in campaign_tags: a delete of the campaign's existing
 * rows is followed by one replace for each tag id.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class CampaignTagReader extends BaseReader {

    public CampaignTagReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(CampaignDTO dto) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        DbOperation op = newDeleteOperation("campaign_tags");
        String where = "campaign_id = ?";
        op.setSelection(where, dto.id);
        ops.add(op);

        // Each Long is unboxed into the long parameter of getColumnValues, so tagIds and its
        // elements must be non-null; an empty list leaves only the delete.
        for(Long child : dto.tagIds) {
            op = newReplaceOperation("campaign_tags");

            ColumnValues columnValues = getColumnValues(dto, child);
            op.setColumnValues(columnValues);
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(CampaignDTO campaign, long tagId) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("campaign_id", campaign.id);
        columnValues.put("tag_id", tagId);

        return columnValues;
    }
}
