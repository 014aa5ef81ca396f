/*
 * Holds the single reject flag of a recommendation response, added as a boolean field.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class RecommendationForm extends BaseForm {

    public void setReject(boolean reject) {
        addField("recommendation[reject]", reject);
    }
}
