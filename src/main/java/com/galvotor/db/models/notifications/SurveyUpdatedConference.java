/*
 * Processing a survey-updated notification calls Survey.sync with this notification's config and
 * action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.Survey;

public class SurveyUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Survey.sync(getConfig(), getActionTime());
    }

}
