/*
 * Writes one placements row per placement, keyed by its id. No delete is emitted, so placements
 * absent from the list are not removed by these operations.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.PlacementDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class PlacementReader extends BaseReader {
    public PlacementReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<PlacementDTO> placements) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (PlacementDTO placement : placements) {
            DbOperation op = newReplaceOperation("placements");
            op.setColumnValues(getColumnValues(placement));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(PlacementDTO placement) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", placement.id);
        cv.put("creative_id", placement.creativeId);
        cv.put("campaign_id", placement.campaignId);
        cv.put("ui_section_id", placement.uiSectionId);
        cv.put("weight", placement.weight);
        // current_weight is reset to weight on each import.
        cv.put("current_weight", placement.weight);
        cv.put("created_on", placement.createdOn);
        cv.put("updated_on", placement.updatedOn);

        return cv;
    }
}
