/*
 * Processing a survey-deleted notification passes the notification's target ids and database
 * helper to Survey.delete.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Survey;

public class SurveyDeletedConference extends Notification {

    @Override
    public void process() throws Exception {
        Survey.delete(getConfig().getDbHelper(), getTargetIds());
    }

}
