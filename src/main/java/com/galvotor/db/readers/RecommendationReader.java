/*
 * Converts recommendations into one replace each in recommendations. No delete comes before them,
 * so stored rows absent from the list stay as they are. getColumnValues maps the sender account
 * and target item to ids and type ids through DbConstants.TYPES, and copies weight, states and
 * update time.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.RecommendationDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class RecommendationReader extends BaseReader
{
    public RecommendationReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<RecommendationDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        for (final RecommendationDTO rec: list) {
            DbOperation op = newReplaceOperation("recommendations");
            ColumnValues values = getColumnValues(rec);
            op.setColumnValues(values);
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(final RecommendationDTO rec)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", rec.id);
        values.put("from_id", rec.account.id);
        // The account and item type are looked up in DbConstants.TYPES to get numeric type ids;
        // rec.account and rec.item must be non-null.
        values.put("from_type_id", DbConstants.TYPES.get(rec.account.type));
        values.put("target_id", rec.item.id);
        values.put("target_type_id", DbConstants.TYPES.get(rec.item.type));
        values.put("weight", rec.weight);
        values.put("current_state", rec.currentState);
        values.put("reviewed_state", rec.reviewedState);
        values.put("reviewed_inverse_state", rec.reviewedInverseState);
        values.put("updated_on", rec.updatedOn);
        // A missing reason is written as null; otherwise its json text is stored.
        if (rec.reason != null)
            values.put("reason", rec.reason.json);
        else
            values.putNull("reason");
        return values;
    }
}
