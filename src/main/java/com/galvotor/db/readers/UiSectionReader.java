/*
 * Replaces the whole ui_sections table with the given sections: an unfiltered delete, then one
 * replace per section with its title, type, parent, position and site.
 */
package com.galvotor.db.readers;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class UiSectionReader extends BaseReader
{
    public UiSectionReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<UiSectionDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        // Comes before the replaces so the table holds only the listed sections afterwards; an
        // empty list empties it.
        ops.add(newDeleteOperation("ui_sections"));

        for (final UiSectionDTO section: list) {
            final ColumnValues values = getColumnValues(section);

            final DbOperation op = newReplaceOperation("ui_sections");
            op.setColumnValues(values);
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(final UiSectionDTO section)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", section.id);
        values.put("title", section.title);
        values.put("type", section.type);
        values.put("parent_id", section.parentId);
        values.put("position", section.position);
        values.put("site_id", section.siteId);
        // The parameters object is serialized to JSON text with the shared Gson instance and kept
        // in one column.
        values.put("parameters_json", Galvotor.GSON.toJson(section.parameters));
        return values;
    }
}
