/*
 * Collects an unavailable period for a user: start, finish and user id, under unavailable[...]
 * keys.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class UnavailableForm extends BaseForm {

    public void setStart(String start) {
        addField("unavailable[start]", start);
    }

    public void setFinish(String finish) {
        addField("unavailable[finish]", finish);
    }

    public void setUserId(Long userId) {
        addField("unavailable[user_id]", userId);
    }
}
