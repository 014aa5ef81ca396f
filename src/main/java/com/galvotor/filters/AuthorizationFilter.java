package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

/**
 * Sends a user whose account has no valid token (and who is not anonymous) to the login screen.
 */
public class AuthorizationFilter implements Filter {

    @Override
    public boolean filter(BaseActivity activity) {
        if (activity.getConfig().isAuthorized()) {
            return true;
        }

        // Finishing removes this activity, so going back from login does not return to it.
        activity.launchLoginActivity();
        activity.finish();

        return false;
    }
}
