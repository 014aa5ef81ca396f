/*
 * Turns survey responses into one replace each in survey_responses. Each row is keyed by the
 * response id and carries the user, the survey target, and the creation and update times.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.SurveyResponseDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class SurveyResponseReader extends BaseReader
{
    public SurveyResponseReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<SurveyResponseDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        // No delete comes before these replaces, so stored responses that are absent from the list
        // remain; an empty list yields no operations.
        for (final SurveyResponseDTO response: list) {
            final ColumnValues values = getColumnValues(response);

            final DbOperation op = newReplaceOperation("survey_responses");
            op.setColumnValues(values);
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(final SurveyResponseDTO survey)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", survey.id);
        values.put("user_id", survey.userId);
        values.put("survey_target_id", survey.surveyTargetId);
        values.put("created_on", survey.createdOn);
        values.put("updated_on", survey.updatedOn);
        return values;
    }
}
