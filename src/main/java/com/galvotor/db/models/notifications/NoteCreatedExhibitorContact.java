/*
 * Handles this notification by calling Note.sync with its config and its action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Note;
import com.galvotor.db.models.Notification;

public class NoteCreatedExhibitorContact extends Notification {

    @Override
    public void process() throws Exception {
        Note.sync(getConfig(), getActionTime());
    }

}
