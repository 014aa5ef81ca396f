/*
 * Replaces the whole surveys table with the given list. An unfiltered delete goes first, then one
 * replace per survey with its title, link text and URL, and its public and integrated flags.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class SurveyReader extends BaseReader
{
    public SurveyReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<SurveyDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        // With no selection the delete covers every survey row, so surveys missing from the list
        // are gone once the operations run; an empty list leaves the table empty.
        ops.add(newDeleteOperation("surveys"));

        for (final SurveyDTO survey: list) {
            final ColumnValues values = getColumnValues(survey);

            final DbOperation op = newReplaceOperation("surveys");
            op.setColumnValues(values);
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(final SurveyDTO survey)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", survey.id);
        values.put("title", survey.title);
        values.put("link_text", survey.linkText);
        values.put("link_url", survey.linkUrl);
        values.put("is_public", survey.isPublic);
        values.put("is_integrated", survey.isIntegrated);
        return values;
    }
}
