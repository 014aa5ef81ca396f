/*
 * Creates an anonymous session when Config allows adding an anonymous account. It stores the app
 * version code in GlobalPrefs, fetches a fixed conference through the anonymous root service, and
 * logs in the anonymous user with it.
 */
package com.galvotor.steps;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;

public class SetupAppStateStep extends Step {

    private Config config;
    private SessionManager sessionManager;

    public SetupAppStateStep(Config config, SessionManager sessionManager) {
        this.config = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public void execute() throws Exception {
        if (config.canAddAnonymousAccount()) {
            GlobalPrefs.setAppVersion(config.getPrefsManager(), config.getAppInfo().getVersionCode());
            // Errors from this request propagate out of execute.
            ConferenceDto conference = config.anonymousRootGalvotorService()
                    .conference("com.keystone.spvsvmg")
                    .body();
            config.login(UserDTO.anonymousUser(), conference);
        }
    }
}
