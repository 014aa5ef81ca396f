/*
 * Receives whether a permission request was granted or denied.
 */
package com.galvotor.interfaces;

public interface PermissionHandler {
    void onPermissionGranted();

    void onPermissionDenied();
}
