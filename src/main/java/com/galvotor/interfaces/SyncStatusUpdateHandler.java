/*
 * Notified when a sync starts, finishes or fails.
 */
package com.galvotor.interfaces;

public interface SyncStatusUpdateHandler {
    void onSyncStarted();
    void onSyncFinished();
    void onSyncFailed();
}
