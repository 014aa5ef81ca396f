/*
 * Rebuilds an event's speaker roles. It deletes every item_roles row for the event with source
 * type 4 and role 4001, then, if the event lists speakers, adds the rows that ItemRoleReader
 * builds from them.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.SpeakerDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.ItemRole;

import java.util.ArrayList;
import java.util.List;

public class SpeakerReader extends BaseReader
{
    public SpeakerReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final EventDTO event)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        // 4 is the event type id, 4001 the event speaker role id
        DbOperation op;
        // The delete comes first and is added even when there are no speakers, so an event whose
        // speakers were removed ends up with none.
        op = newDeleteOperation("item_roles");
        op.setSelection("source_id = ? AND source_type_id = ? AND role_id = ?",
                event.id,
                4,
                4001);
        ops.add(op);

        final List<SpeakerDTO> speakers = event.speakers;
        if ((speakers != null) && !speakers.isEmpty()) {
            final List<ItemRole> itemRoles = new ArrayList<ItemRole>();
            for (final SpeakerDTO s: speakers) {
                itemRoles.add(ItemRole.eventRoleUser(event.id,
                    4001,
                    s.speakerType,
                    s.userId));
            }
            ops.addAll(new ItemRoleReader(getDbHelper()).parse(itemRoles));
        }

        return ops;
    }
}
