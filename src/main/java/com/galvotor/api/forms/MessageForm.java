/*
 * Collects a message's subject, body, sending exhibitor and recipient, either an exhibitor or a
 * user, under message[...] keys.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class MessageForm extends BaseForm {

    public void setSubject(String subject) {
        addField("message[subject]", subject);
    }

    public void setBody(String body) {
        addField("message[body]", body);
    }

    /**
     * The ids are primitive longs, so a value is always given and there is no null case.
     */
    public void setExhibitorId(long exhibitorId) {
        addField("message[exhibitor_id]", exhibitorId);
    }

    public void setToExhibitorId(long exhibitorId) {
        addField("message[to_exhibitor_id]", exhibitorId);
    }

    public void setToUserId(long userId) {
        addField("message[to_user_id]", userId);
    }
}
