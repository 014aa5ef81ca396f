/*
 * Turns a list of meetings into database operations. For each meeting it emits an events row, then
 * adds what SurveyTargetReader and ParticipantReader produce, then a my_items row, then the
 * items-table operations from MeetingItemReader. Every row keys the meeting by its negated id with
 * type id 4, so the pieces refer to the same meeting. The session supplies the current user's id,
 * which is used only to pick that user's attendance state.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.LocationDTO;
import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MeetingReader extends BaseReader {
    /**
     * Set once in the constructor and read in getColumnValues to find the current user among the
     * participants.
     */
    Session session;

    public MeetingReader(DbHelper dbHelper, Session session) {
        super(dbHelper);
        this.session = session;
    }

    public List<DbOperation> parse(List<MeetingDTO> meetings) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (MeetingDTO meeting : meetings) {
            DbOperation op = newReplaceOperation("events");
            op.setColumnValues(getColumnValues(meeting));
            ops.add(op);

            // need to import the survey-target value for the meeting
            SurveyTargetReader surveyTargetReader = new SurveyTargetReader(getDbHelper());
            // Holds zero or one survey target, and it is passed to SurveyTargetReader even when it
            // is empty.
            List<SurveyTargetDTO> stds = new ArrayList<SurveyTargetDTO>();
            if (meeting.surveyTarget != null) {
                stds.add(meeting.surveyTarget);
            }
            ops.addAll(
                    surveyTargetReader.parse(-meeting.id, 4, stds));

            // need to import the participants
            ParticipantReader participantReader = new ParticipantReader(getDbHelper());
            ops.addAll(participantReader.parse(meeting));

            // create entries in the my_items table
            op = newReplaceOperation("my_items");
            // Only the key pair is written to this row.
            ColumnValues cvs = newColumnValues();
            cvs.put("z_id", -meeting.id);
            cvs.put("z_type_id", 4);
            op.setColumnValues(cvs);
            ops.add(op);

            // create entries in the items table
            MeetingItemReader meetingItemReader = new MeetingItemReader(getDbHelper());
            ops.addAll(meetingItemReader.parse(meeting));
        }

        return ops;
    }

    /**
     * Builds the events row keyed by -meeting.id. When the meeting has no location, both location
     * columns are set to null rather than left out.
     */
    public ColumnValues getColumnValues(MeetingDTO meeting) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", -meeting.id);
        cv.put("start", meeting.start);
        cv.put("finish", meeting.finish);

        // location/location id
        LocationDTO location = meeting.location;
        if (location != null) {
            cv.put("location", location.name);
            cv.put("location_id", location.id);
        } else {
            cv.putNull("location");
            cv.putNull("location_id");
        }

        cv.put("is_meeting", true);
        cv.putNull("track_id");
        cv.put("meeting_state", meeting.state);

        // old_attendee_state, copied from participants list
        for (MeetingParticipantDTO participant : meeting.participants) {
            // A participant whose type maps to id 2 and whose id equals the session user supplies
            // old_attendee_state. If several match, the last one wins; if none do, the column is
            // not put at all. Calling Integer.valueOf(2).equals means a type missing from the
            // lookup yields false instead of unboxing null.
            if (Integer.valueOf(2).equals(DbConstants.TYPES.get(participant.type.toLowerCase(Locale.ENGLISH))) &&
                    participant.id == session.getUserId()) {
                cv.put("old_attendee_state", participant.state);
            }
        }

        return cv;
    }
}
