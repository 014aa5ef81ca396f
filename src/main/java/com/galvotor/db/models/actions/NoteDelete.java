/*
 * Deletes a note locally as soon as the action is created, and on sync asks the service to delete
 * it by the same id.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Note;

public class NoteDelete extends Action {

    public static Action newAction(AppConfig config, long noteId) {
        Action action = Action.newAction(config, "NOTE_DELETE");
        action.setTargetId(noteId);
        action.setTargetTypeId(8);

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        // Local removal happens in this hook, so the note is already gone locally before the sync
        // runs.
        Note.delete(getConfig().getDbHelper(), getTargetId());
    }

    @Override
    public void syncToNetwork() throws Exception {
        getService().deleteNote(getTargetId()).run();
    }

}
