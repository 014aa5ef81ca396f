/*
 * Handles this notification by passing its target ids and config's DbHelper to Note.delete.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Note;
import com.galvotor.db.models.Notification;

public class NoteDeletedSelf extends Notification {

    @Override
    public void process() throws Exception {
        Note.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
