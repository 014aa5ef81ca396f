/*
 * Processing a survey-response-created notification calls SurveyResponse.sync with this
 * notification's config and action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.SurveyResponse;

public class SurveyResponseCreatedUser extends Notification {

    @Override
    public void process() throws Exception {
        SurveyResponse.sync(getConfig(), getActionTime());
    }

}
