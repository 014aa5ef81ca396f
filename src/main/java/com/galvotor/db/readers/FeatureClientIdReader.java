/*
 * Rebuilds the client id rows of one feature: a delete on feature_client_ids limited to that
 * feature_id, then at most one replace row pairing the feature id with a client id.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class FeatureClientIdReader extends BaseReader {

    public FeatureClientIdReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(FeatureDTO feature) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // The delete is queued before the empty check, so a feature whose clientIds list is null
        // or empty still gets its old rows deleted.
        DbOperation op = newDeleteOperation("feature_client_ids");
        op.setSelection("feature_id = ?", feature.id);
        ops.add(op);

        List<String> clientIds = feature.clientIds;

        if (clientIds == null || clientIds.isEmpty()) {
            return ops;
        }

        // only the first client id is stored
        for (String clientId : clientIds) {
            op = newReplaceOperation("feature_client_ids");
            op.setColumnValues(getColumnValues(feature, clientId));
            ops.add(op);
            // The unconditional break ends the loop after the first element; e.g. clientIds ["a",
            // "b"] yields the delete plus one row for "a".
            break;
        }
        return ops;
    }

    public ColumnValues getColumnValues(FeatureDTO feature, String clientId) {
        ColumnValues cv = newColumnValues();
        cv.put("feature_id", feature.id);
        cv.put("client_id", clientId);
        return cv;
    }
}
