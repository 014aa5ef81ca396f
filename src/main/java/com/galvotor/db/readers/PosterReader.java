/*
 * Turns a list of posters into database operations. For each poster it adds a replace into
 * posters, then the tag, group, event and generic item operations from their own readers, all
 * appended in that order to one list. The poster row comes from getColumnValues, which also stores
 * the group display text and the location.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.LocationDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class PosterReader extends BaseReader
{
    public PosterReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<PosterDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        // Each poster's own row is added before its related rows, and all operations for one
        // poster stay together in the list.
        for (final PosterDTO poster: list) {
            DbOperation op = newReplaceOperation("posters");
            ColumnValues values = getColumnValues(poster);
            op.setColumnValues(values);
            ops.add(op);
            // 7 is the poster type id
            ops.addAll(new ItemTagReader(getDbHelper()).parse(poster.id, 7, poster.tags));
            ops.addAll(new PosterGroupReader(getDbHelper()).parse(poster));
            ops.addAll(new PosterEventReader(getDbHelper()).parse(poster));
            ops.addAll(new PosterItemReader(getDbHelper()).parse(poster));
        }
        return ops;
    }

    public ColumnValues getColumnValues(final PosterDTO poster)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", poster.id);
        values.put("institution", poster.institution);
        values.put("group_names", GroupReader.getGroupDisplayValue(poster));

        // Without a location, both location columns are set to null explicitly rather than left
        // out of the row.
        final LocationDTO location = poster.location;
        if (location != null) {
            values.put("location", location.name);
            values.put("location_id", location.id);
        }
        else {
            values.putNull("location");
            values.putNull("location_id");
        }
        return values;
    }
}
