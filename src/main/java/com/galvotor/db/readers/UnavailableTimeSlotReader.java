/*
 * Replaces the unavailable_time_slots table with the given slots: one unfiltered delete, then for
 * each slot the single replace that parse(slot) builds from its id, start and finish.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.UnavailableTimeSlotDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class UnavailableTimeSlotReader extends BaseReader
{
    public UnavailableTimeSlotReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<UnavailableTimeSlotDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        ops.add(newDeleteOperation("unavailable_time_slots"));

        // Each slot's operations are appended after the delete, which keeps the delete first in
        // the list.
        for (final UnavailableTimeSlotDTO slot: list)
            ops.addAll(parse(slot));

        return ops;
    }

    /**
     * Can be used on its own to write one slot without the delete; it returns a list holding one
     * replace.
     */
    public List<DbOperation> parse(final UnavailableTimeSlotDTO slot)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op = newReplaceOperation("unavailable_time_slots");
        ColumnValues values = getColumnValues(slot);
        op.setColumnValues(values);
        ops.add(op);
        return ops;
    }

    public ColumnValues getColumnValues(final UnavailableTimeSlotDTO agendaItem)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", agendaItem.id);
        values.put("start", agendaItem.start);
        values.put("finish", agendaItem.finish);
        return values;
    }
}
