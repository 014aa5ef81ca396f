/*
 * Processing a translation-deleted notification calls Translation.sync with this notification's
 * config and action time, nothing else.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Translation;

public class TranslationDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Translation.sync(getConfig(), getActionTime());
    }

}
