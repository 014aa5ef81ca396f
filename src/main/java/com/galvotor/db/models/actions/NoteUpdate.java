/*
 * Pushes an edit of a note. beforeCreate writes the held DTO locally, and syncToNetwork reads it
 * back, builds a form, sends the update under the note's id, and replaces the local row with the
 * server's result.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.forms.NoteForm;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Note;

public class NoteUpdate extends Action {

    private NoteDTO noteDTO;

    public static Action newAction(AppConfig config, NoteDTO noteDTO) {
        NoteUpdate action = (NoteUpdate) Action.newAction(config, "NOTE_UPDATE");
        action.noteDTO = noteDTO;
        // The DTO is dereferenced here, so passing a null DTO throws NullPointerException.
        action.setTargetId(noteDTO.id);
        action.setTargetTypeId(8);

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        if (noteDTO != null) {
            Note.createOrUpdate(getConfig().getDbHelper(), noteDTO);
            setTargetId(noteDTO.id);
            noteDTO = null;
        }
    }

    @Override
    public void syncToNetwork() throws Exception {
        Note note = Note.findById(getConfig().getDbHelper(), getTargetId());

        if (note != null) {
            NoteForm form = new NoteForm();
            form.setContent(note.getContent());
            // Uses the same mapping as note creation: about type 4 with a negative about id goes
            // out as "meeting", e.g. -20 as 20; otherwise DbConstants names the type.
            form.setAboutId(Math.abs(note.getAboutId()));

            if (note.getAboutTypeId() == 4
                    && note.getAboutId() < 0L) {
                form.setAboutType("meeting");
            } else {
                form.setAboutType(DbConstants.getTypeClass(note.getAboutTypeId()));
            }

            NoteDTO noteDTO = (NoteDTO) getService().updateNote(note.getId(), form.getBody()).body();

            // Deleting and then rewriting makes the local row match the server response exactly.
            Note.delete(getConfig().getDbHelper(), note.getId());

            Note.createOrUpdate(getConfig().getDbHelper(), noteDTO);
        }
    }

}
