/*
 * Clears the stored token; SyncJob calls it after an unauthorized error when the user is not
 * anonymous.
 */
package com.galvotor.db;

public interface TokenHandler {
    void clearToken() throws Exception;
}
