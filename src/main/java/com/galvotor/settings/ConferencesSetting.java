/*
 * Switches back to the app's own conference taken from the current session, invalidates the
 * session, then returns to the root screen.
 */
package com.galvotor.settings;

import com.galvotor.api.Session;

public class ConferencesSetting extends Setting {

    @Override
    public void launch() {
        // Captured before the session is invalidated below.
        Session session = getConfig().getCurrentSession();

        getConfig().getSessionManager().setConference(session.getAppConference());

        getConfig().invalidateSession();

        getFragment().getBaseActivity().goRoot();
    }
}
