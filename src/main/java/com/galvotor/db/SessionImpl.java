/*
 * Mutable holder for the Session values, filled through setters that run no checks; any id left
 * unset stays null.
 */
package com.galvotor.db;

public class SessionImpl implements Session {

    private String subdomain;
    private Long userId;
    private Long conferenceId;
    private Long nativeAppConferenceId;
    private Long exhibitorId;

    @Override
    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    @Override
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public Long getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public Long getNativeAppConferenceId() {
        return nativeAppConferenceId;
    }

    public void setNativeAppConferenceId(Long nativeAppConferenceId) {
        this.nativeAppConferenceId = nativeAppConferenceId;
    }

    @Override
    public Long getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    /**
     * Derived rather than stored: true only when the user id is exactly -1, so a null id or any
     * other id counts as not anonymous. equals compares the boxed value, not the reference.
     */
    @Override
    public boolean isAnonymousUser() {
        return getUserId() != null && getUserId().equals(-1L);
    }
}
