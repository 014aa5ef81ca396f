/*
 * Rebuilds a meeting's participant roles. It deletes the meeting's existing item_roles rows for
 * role id 6000, turns each participant into an ItemRole, and passes them all to ItemRoleReader.
 * The meeting is keyed by its negated id with source type 4.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.ItemRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParticipantReader extends BaseReader {
    public ParticipantReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(MeetingDTO meetingDTO) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // The id is negated to match the keys MeetingReader uses, so meeting 17 becomes source_id
        // -17.
        long sourceId = -meetingDTO.id;

        // remove any existing participant entries from the item_roles table
        DbOperation op = newDeleteOperation("item_roles");
        // The delete is emitted even when there are no participants, so an emptied list clears the
        // old roles.
        op.setSelection("source_id = ? AND " +
                        "source_type_id = ? AND " +
                        "role_id = ?",
                        sourceId, 4,
                        6000);
        ops.add(op);

        List<MeetingParticipantDTO> participants = meetingDTO.participants;
        if (participants != null && !participants.isEmpty()) {
            List<ItemRole> itemRoles = new ArrayList<ItemRole>();
            for (MeetingParticipantDTO participant : participants) {

                // determine the type
                Integer typeId = DbConstants.TYPES.get(participant.type.toLowerCase(Locale.ENGLISH));
                // Types missing from DbConstants.TYPES are skipped. In the switch, id 2 becomes a
                // user role and id 3 an exhibitor role; any other id falls through and is dropped.
                if (typeId == null) {
                    continue;
                }
                switch (typeId) {
                    case 2:
                        itemRoles.add(ItemRole.meetingRoleUser(
                                sourceId, 6000,
                                participant.state, participant.id));
                        break;

                    case 3:
                        itemRoles.add(ItemRole.meetingRoleExhibitor(
                                sourceId, 6000,
                                participant.state, participant.id));
                        break;
                }
            }

            // store all of the meeting participant roles
            ops.addAll(new ItemRoleReader(getDbHelper()).parse(itemRoles));
        }

        return ops;
    }

}
