/*
 * Reports login results: authenticated, cancelled, or failed with a message string.
 */
package com.galvotor.interfaces;

public interface LoginCallbackHandler {
    void onAuthentication();
    void onAuthenticationCancelled();
    void onAuthenticationFailed(String message);
}
