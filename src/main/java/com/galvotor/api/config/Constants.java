/*
 * Shared names for HTTP headers and one query parameter, plus a fixed API version number and an
 * action source label, so every request builder uses identical spellings.
 */
package com.galvotor.api.config;

public class Constants {
    public static final String ACCEPT_HEADER_KEY = "Accept";
    public static final String USER_AGENT_HEADER_KEY = "User-Agent";
    public static final String ACCEPT_LANGUAGE_KEY = "Accept-Language";
    public static final String TOKEN_HEADER_KEY = "X-Galvotor-Auth-Token";
    /**
     * A separate header name from the token header above, so the two can be read or set
     * independently.
     */
    public static final String TOKEN_EXPIRED_HEADER_KEY = "X-Galvotor-Auth-Token-Expired";
    public static final String MEMBERSHIP_HTTP_HEADER = "X-Galvotor-Membership";
    public static final String EXHIBITOR_HTTP_HEADER = "X-Galvotor-Exhibitor-Id";

    public static final String CONFERENCE_ID_PARAM_KEY = "conference_id";

    /**
     * Declared as an int, unlike the other constants, so it must be turned into text before it
     * goes into a header or URL.
     */
    public static final int API_VERSION = 14;
    public static final String QRCODE_ACTION_SOURCE = "QRCODE";
}
