/*
 * Logout success and failure callbacks, plus an accessor that returns a SessionManager.
 */
package com.galvotor.interfaces;

import com.galvotor.db1.SessionManager;

public interface LogoutCallbackHandler {
    SessionManager sessionManager();
    void onLogoutSuccess();
    void onLogoutFailure();
}
