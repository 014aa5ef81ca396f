/*
 * Resets the app when Config reports a pending upgrade or an invalid state. It caches a signed-in,
 * non-anonymous user's email, password, token and conference id in GlobalPrefs, logs the session
 * out, then clears the invalid flag. SetupUserAndConferenceStep later reads those cached
 * credentials back to log in again.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.Log;

public class CheckAppStateStep extends Step {

    private static final String TAG = "CheckAppStateStep";

    private Config config;
    private SessionManager sessionManager;


    public CheckAppStateStep(Config config, SessionManager sessionManager) {
        this.config = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public void execute() throws Exception {
        if (config.isUpgradePending() || config.isInvalid()) {
            // Credentials are read from the account manager before logout runs; a missing or
            // anonymous account caches nothing.
            if (sessionManager.getAccountManager().getAccount() != null &&
                    !sessionManager.getAccountManager().isAnonymousUser()) {
                GlobalPrefs.cacheAuthInfo(config.getPrefsManager(),
                        sessionManager.getAccountManager().getEmail(),
                        sessionManager.getAccountManager().getPassword(),
                        sessionManager.getAccountManager().getToken(),
                        sessionManager.getAccountManager().getConferenceId());
            }

            // A failing logout is only logged, so the invalid flag below is still cleared and the
            // step does not fail here.
            try {
                sessionManager.logout(true, NotificationSyncService.class);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString(), e);
            }

            GlobalPrefs.setAppStateInvalid(config.getPrefsManager(), false);
        }
    }
}
