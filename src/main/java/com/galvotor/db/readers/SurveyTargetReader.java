/*
 * Rewrites the survey targets attached to one owner, identified by zId and zTypeId. It deletes
 * every survey_targets row for that pair, then adds a replace for each target in the list. Each
 * row stores the owner pair along with the target id, the survey id and the required flag.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class SurveyTargetReader extends BaseReader
{
    public SurveyTargetReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final long zId, final int zTypeId,
            final List<SurveyTargetDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        final DbOperation op =
                newDeleteOperation("survey_targets");
        // Limiting the delete to the owner pair leaves other owners' targets untouched; a null or
        // empty list leaves only this delete, which clears the owner's targets.
        op.setSelection("z_id = ? AND z_type_id = ?",
                zId, zTypeId);
        ops.add(op);

        if (list != null) {
            for (final SurveyTargetDTO target: list) {
                final ColumnValues values = getColumnValues(zId, zTypeId, target);

                final DbOperation op2 =
                       newReplaceOperation("survey_targets");
                op2.setColumnValues(values);
                ops.add(op2);
            }
        }
        return ops;
    }

    public ColumnValues getColumnValues(final long zId, final int zTypeId,
            final SurveyTargetDTO target)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", target.id);
        values.put("z_id", zId);
        values.put("z_type_id", zTypeId);
        values.put("survey_id", target.surveyId);
        values.put("required", target.required);
        return values;
    }
}
