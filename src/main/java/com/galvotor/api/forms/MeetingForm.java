/*
 * Collects a meeting's fields under meeting[...] keys: name, content, start and finish, an
 * optional location and the participants.
 */
package com.galvotor.api.forms;

import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.api.form.BaseForm;

import java.util.List;

public class MeetingForm extends BaseForm {

    public void setName(String name) {
        addField("meeting[name]", name);
    }

    public void setContent(String content) {
        addField("meeting[content]", content);
    }

    public void setStart(String start) {
        addField("meeting[start]", start);
    }

    public void setFinish(String finish) {
        addField("meeting[finish]", finish);
    }

    public void setLocationId(Long locationId) {
        // A null location id adds no field.
        if (locationId != null) {
            addField("meeting[location_id]", locationId);
        }
    }

    /**
     * Each participant adds the id key and then the type key, repeated per entry, so the pairs
     * stay in list order; a null list throws NullPointerException.
     */
    public void setParticipants(List<MeetingParticipantDTO> participants) {
        for (MeetingParticipantDTO participant : participants) {
            addField("meeting[participants][][id]", participant.id);
            addField("meeting[participants][][type]", participant.type);
        }
    }
}
