/*
 * Maps one tag to a single replace into tags holding its id and name, returned in a one-element
 * list like the other readers' results.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.TagDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class TagReader extends BaseReader
{
    public TagReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final TagDTO tag)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op = newReplaceOperation("tags");
        final ColumnValues values = getColumnValues(tag);
        op.setColumnValues(values);
        ops.add(op);
        return ops;
    }

    public ColumnValues getColumnValues(final TagDTO tag)
    {
        final ColumnValues values = newColumnValues();
        final String tagName = tag.tagName;
        values.put("_id", tag.id);
        values.put("name", tagName);
        return values;
    }
}
