/*
 * Checks a signed-in user's auth token when the step runs. Anonymous users and offline devices
 * return at once. Otherwise a user request is made, and an unauthorized GalvotorError invalidates
 * the session's token.
 */
package com.galvotor.steps

import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorError
import com.galvotor.config.Config
import com.galvotor.db1.SessionManager
import com.galvotor.util.NetworkUtils

class SetupUserTokenStep(
        val config: Config,
        val sessionManager: SessionManager): Step() {

    override fun execute() {
        // check if anonymous user
        if (config.isAnonymousUser) {
            return
        }

        // check if device is online
        if (!NetworkUtils.isDeviceOnline(config.context)) {
            return
        }

        // verify the auth token with an API call
        try {
            val galvotorInstance = Galvotor.getInstance(config.appConfig.apiConfig)
            // The body is discarded, so the call matters only for the error it may throw.
            galvotorInstance.service.user(config.userId).body()
        } catch (e: GalvotorError)  {
            // Any other GalvotorError is swallowed and leaves the token as it is.
            if (e.isUnauthorizedError) {
                config.sessionManager.invalidateAuthToken()
            }
        }
    }
}
