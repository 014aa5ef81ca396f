/*
 * Builds a check-in request as bracket-nested form fields through BaseForm.addField: the
 * location's id and type, and the time it was created.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class CheckInForm extends BaseForm {

    public void setLocationId(long locationId) {
        addField("check_in[location][id]", locationId);
    }

    public void setLocationType(String locationType) {
        addField("check_in[location][type]", locationType);
    }

    public void setCreatedOn(String createdOn) {
        addField("check_in[created_on]", createdOn);
    }
}
