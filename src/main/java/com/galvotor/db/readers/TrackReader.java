/*
 * Stores the track of an event. If the event has a track, parse returns a single replace into
 * tracks with its id, name, position, label and color; otherwise it returns an empty list.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.TrackDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class TrackReader extends BaseReader
{
    public TrackReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final EventDTO event)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        final TrackDTO track = event.track;
        if (track != null) {
            DbOperation op = newReplaceOperation("tracks");
            ColumnValues values = getColumnValues(track);
            op.setColumnValues(values);
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(final TrackDTO track)
    {
        ColumnValues values = newColumnValues();
        // A null track gives null instead of values; parse never reaches this case because it
        // checks for null first.
        if (track == null) {
            values = null;
        }
        else {
            values.put("_id", track.id);
            values.put("name", track.name);
            values.put("position", track.position);
            values.put("label", track.label);

            final String color = track.color;
            // An empty or null color is written as null, not as an empty string.
            if (StringUtils.isEmpty(color))
                values.putNull("color");
            else
                values.put("color", color);
        }
        return values;
    }
}
