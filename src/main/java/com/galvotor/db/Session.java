/*
 * Read-only view of the user, conference and exhibitor ids and the subdomain, which the sync jobs
 * read.
 */
package com.galvotor.db;

public interface Session {

    String getSubdomain();

    Long getConferenceId();

    Long getUserId();

    Long getExhibitorId();

    Long getNativeAppConferenceId();

    boolean isAnonymousUser();
}
