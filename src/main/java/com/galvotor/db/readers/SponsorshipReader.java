/*
 * Replaces the whole sponsorships table with the given list: one delete without a selection, then
 * one replace per sponsorship holding its id, name and position.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.SponsorshipDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class SponsorshipReader extends BaseReader
{
    public SponsorshipReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final List<SponsorshipDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        // Added before the replaces. An empty list leaves the table empty, and a null list throws
        // in the loop below.
        ops.add(newDeleteOperation("sponsorships"));

        for (final SponsorshipDTO sponsorship: list) {
            final ColumnValues values = getColumnValues(sponsorship);

            final DbOperation op = newReplaceOperation("sponsorships");
            op.setColumnValues(values);
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(final SponsorshipDTO sponsorship)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", sponsorship.id);
        values.put("name", sponsorship.name);
        values.put("position", sponsorship.position);
        return values;
    }
}
