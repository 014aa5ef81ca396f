/*
 * Turns a poster's event ids into an ordered list of database operations: one delete of the
 * poster's existing event roles, then whatever ItemRoleReader builds for the listed events.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.ItemRole;

import java.util.ArrayList;
import java.util.List;

public class PosterEventReader extends BaseReader {
    public PosterEventReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(PosterDTO posterDTO) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // 7 is the poster type id, 8000 the poster event role id
        DbOperation op = newDeleteOperation("item_roles");
        // Added first so that, run in list order, old links go before new ones; it is added even
        // with no event ids, which clears them all.
        op.setSelection("source_id = ? AND source_type_id = ? AND role_id = ?", posterDTO.id, 7, 8000);
        ops.add(op);

        List<Long> eventIds = posterDTO.eventIds;
        // Null or empty skips ItemRoleReader, leaving only the delete.
        if (eventIds != null && !eventIds.isEmpty()) {
            List<ItemRole> itemRoles = new ArrayList<ItemRole>();
            for (long eventId : eventIds) {
                itemRoles.add(ItemRole.posterRoleEvent(
                        posterDTO.id, 8000, eventId));
            }
            ops.addAll(new ItemRoleReader(getDbHelper()).parse(itemRoles));
        }

        return ops;
    }
}
