/*
 * Declares a form with only what it inherits from BaseForm; it adds no fields of its own.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class SurveyResponseForm extends BaseForm {
}
