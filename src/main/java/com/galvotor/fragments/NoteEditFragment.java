/*
 * Reuses the create screen's save path for an existing note. The id comes from the id argument,
 * and the action is an update in place of a create.
 */
package com.galvotor.fragments;

import android.os.Bundle;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Note;
import com.galvotor.db.models.actions.NoteUpdate;

/**
 * Edits a note (args id, about_id, about_type_id, about_name).
 */
public class NoteEditFragment extends NoteCreateFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The field is filled only on first creation, so text restored after a configuration
        // change is kept. If no note has that id, the field stays empty.
        if (savedInstanceState == null) {
            Note note = Note.findById(getConfig().getDbHelper(), getNoteId());
            if (note != null) {
                mContentTxt.setText(note.getContent());
            }
        }
    }

    @Override
    public long getNoteId() {
        return getFragmentArgs().getLong("id");
    }

    @Override
    public Action newAction(NoteDTO note) {
        return NoteUpdate.newAction(getConfig().getAppConfig(), note);
    }
}
