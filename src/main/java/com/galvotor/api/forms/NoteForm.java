/*
 * Collects a note's content and the id and type of what it is about, under note[...] keys.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

public class NoteForm extends BaseForm {

    public void setAboutId(long aboutId) {
        addField("note[about][id]", aboutId);
    }

    public void setAboutType(String aboutType) {
        addField("note[about][type]", aboutType);
    }

    public void setContent(String content) {
        addField("note[content]", content);
    }
}
