/*
 * Replaces the stored meeting time slots with the given list. The returned operations start with a
 * delete on meeting_time_slots, followed by one replace per slot holding only its start and
 * finish.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.MeetingTimeSlotDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class MeetingTimeSlotReader extends BaseReader {

    public MeetingTimeSlotReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<MeetingTimeSlotDTO> meetingTimeSlots) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // cleanup table to remove old meeting time slots
        ops.add(newDeleteOperation("meeting_time_slots"));

        for (MeetingTimeSlotDTO meetingTimeSlot: meetingTimeSlots) {
            DbOperation op = newReplaceOperation("meeting_time_slots");
            op.setColumnValues(getColumnValues(meetingTimeSlot));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(MeetingTimeSlotDTO meetingTimeSlotDTO) {
        ColumnValues cv = newColumnValues();

        // remove the precision from the date fields
        meetingTimeSlotDTO.removePrecision();
        // removePrecision, called just before, changes the DTO itself before start and finish are
        // read, so the caller's object is altered as a side effect.
        cv.put("start", meetingTimeSlotDTO.start);
        cv.put("finish", meetingTimeSlotDTO.finish);

        return cv;
    }
}
