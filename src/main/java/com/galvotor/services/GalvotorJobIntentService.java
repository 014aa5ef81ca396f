/*
 * Base class for background job services that reaches the application's dependency component and
 * builds a session tied to one conference, starting from the session manager's current session.
 */
package com.galvotor.services;

import android.support.v4.app.JobIntentService;

import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.db1.vo.Conference;

public abstract class GalvotorJobIntentService extends JobIntentService {

    public AppComponent getAppComponent() {
        return ((GalvotorApplication) getApplication()).appComponent;
    }

    public Session getSessionForConferenceId(long conferenceId) {
        final Conference currentConference = getAppComponent()
                .getDatabaseModule()
                .provideGalvotorDatabase(getAppComponent().getSessionManager().session().getAccount())
                .conferenceDao()
                .findById(conferenceId);

        if (currentConference != null) {
            final ConferenceDto conferenceDto = currentConference.dto();
            Session session = getAppComponent().getSessionManager().session();
            // Copies the current session, keeping its account, user, exhibitor and app conference
            // but putting in the conference found in the account's database; returns null when no
            // conference has that id.
            return session.copy(session.getAccount(), session.getUser(), session.getExhibitor(), session.getAppConference(), conferenceDto);
        }

        return null;
    }


}
