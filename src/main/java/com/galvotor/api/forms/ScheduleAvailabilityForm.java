/*
 * Collects a schedule availability query: a date, the meeting id and the participants, each as an
 * id and type pair.
 */
package com.galvotor.api.forms;

import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.api.form.BaseForm;

import java.util.List;

public class ScheduleAvailabilityForm extends BaseForm {

    public void setDate(String date) {
        addField("date", date);
    }

    public void setMeetingId(long meetingId) {
        addField("meeting_id", meetingId);
    }

    /**
     * The keys repeat per participant, id before type, so the pairs follow list order.
     */
    public void setParticipants(List<MeetingParticipantDTO> participants) {
        for (MeetingParticipantDTO participant : participants) {
            addField("participants[][id]", participant.id);
            addField("participants[][type]", participant.type);
        }
    }
}
