/*
 * Reports whether the network is usable; SyncJob skips a sync when it is not.
 */
package com.galvotor.db;

public interface NetworkManager {
    boolean isNetworkActive();
}
