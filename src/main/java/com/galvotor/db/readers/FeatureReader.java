/*
 * Builds operations for a list of features: each feature becomes a replace on the features table,
 * followed right away by the delete-and-replace operations that FeatureClientIdReader returns for
 * its client ids.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class FeatureReader extends BaseReader {

    public FeatureReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<FeatureDTO> features) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        // No delete on features is queued here, so an empty list gives an empty result.
        for (FeatureDTO feature : features) {
            DbOperation op = newReplaceOperation("features");
            op.setColumnValues(getColumnValues(feature));
            ops.add(op);
            ops.addAll(new FeatureClientIdReader(getDbHelper()).parse(feature));
        }
        return ops;
    }

    public ColumnValues getColumnValues(FeatureDTO feature) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", feature.id);
        cv.put("display_value", feature.displayValue);
        cv.put("updated_on", feature.updatedOn);
        return cv;
    }
}
