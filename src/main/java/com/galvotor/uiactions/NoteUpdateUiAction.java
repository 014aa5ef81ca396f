/*
 * Opens the note editor through the router with the note's id and the id, type id and name of what
 * the note is about.
 */
package com.galvotor.uiactions;

import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Note;

public class NoteUpdateUiAction extends UiAction {
    private Note note;

    public NoteUpdateUiAction(BaseActivity activity, Note note) {
        super(activity);

        this.note = note;
    }

    @Override
    public void execute() {
        // note must be non-null by the time execute runs.
        getRouter().showNoteEditor(note.getId(), note.getAboutId(), note.getAboutTypeId(), note.getAboutName());
    }

    @Override
    public String getActionType() {
        return "NOTE_UPDATE";
    }
}
