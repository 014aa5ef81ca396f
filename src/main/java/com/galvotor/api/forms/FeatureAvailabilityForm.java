/*
 * Collects the fields of an availability query: start, finish, an optional location and a list of
 * accounts.
 */
package com.galvotor.api.forms;

import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.api.form.BaseForm;

import java.util.List;

public class FeatureAvailabilityForm extends BaseForm {

    public void setStart(String start) {
        addField("start", start);
    }

    public void setFinish(String finish) {
        addField("finish", finish);
    }

    public void setLocationId(Long locationId) {
        if (locationId != null) {
            addField("location_id", locationId);
        }
    }

    /**
     * Each account adds the same two keys again, id then type, so the pairs follow list order; an
     * empty list adds none.
     */
    public void setAccounts(List<MeetingParticipantDTO> accounts) {
        for (MeetingParticipantDTO account : accounts) {
            addField("accounts[][id]", account.id);
            addField("accounts[][type]", account.type);
        }
    }
}
