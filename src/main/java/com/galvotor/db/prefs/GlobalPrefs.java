/*
 * Stores and reads app-wide settings in the global namespace of a PrefsManager: the signed-in
 * email and conference id, an app version number, a referrer string, an invalid-state flag, a
 * params string and a link URL. Each accessor looks up the global Prefs afresh. Each setter writes
 * one key and then calls save, while the getters fall back to null, -1 or false when a key is
 * absent. The password alone lives in a static field, so every caller shares it and it is gone
 * once the process ends.
 */
package com.galvotor.db.prefs;

public class GlobalPrefs {
    private static final String PREF_CACHED_EMAIL = "CACHED_EMAIL";
    private static final String PREF_CACHED_CONFERENCE_ID = "CACHED_CONFERENCE_ID";
    private static final String PREF_APP_VERSION = "APP_VERSION";
    private static final String PREF_REFERRER = "REFERRER";
    private static final String PREF_APP_STATE_INVALID = "APP_STATE_INVALID";
    private static final String PREF_BRANCH_PARAMS = "BRANCH_PARAMS";
    private static final String PREF_APP_LINK_URL = "APP_LINK_URL";

    // the password is kept in memory only, for the start-up steps that sign the user in again
    private static String cachedPassword;

    /**
     * Every accessor but cacheAuthInfo goes through this lookup; cacheAuthInfo asks the
     * PrefsManager directly for the same global namespace.
     */
    public static Prefs getPrefs(PrefsManager prefsManager) {
        return prefsManager.getPrefs(PrefsManager.NAMESPACE_GLOBAL);
    }

    public static String getCachedEmail(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_CACHED_EMAIL, null);
    }

    /**
     * The prefsManager argument is unused. This returns null until cacheAuthInfo has run in the
     * current process, and null again after clearAuthInfoFromCache.
     */
    public static String getCachedPassword(PrefsManager prefsManager) {
        return cachedPassword;
    }

    /**
     * Returns -1 when no id was stored, which is the same value clearAuthInfoFromCache writes, so
     * callers cannot tell a cleared id from one never set.
     */
    public static Long getCachedConferenceId(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getLong(PREF_CACHED_CONFERENCE_ID, -1);
    }

    /**
     * The email and id are written before a single save, so they persist together; the password
     * assignment does not touch prefs and is never saved.
     */
    public static void cacheAuthInfo(PrefsManager prefsManager, String email, String password, String name, long conferenceId) {
        final Prefs prefs = prefsManager.getPrefs(PrefsManager.NAMESPACE_GLOBAL);
        // the name argument is not stored
        prefs.putString(PREF_CACHED_EMAIL, email);
        cachedPassword = password;
        prefs.putLong(PREF_CACHED_CONFERENCE_ID, conferenceId);
        prefs.save();
    }

    public static void clearAuthInfoFromCache(PrefsManager prefsManager) {
        // Passes null strings and -1, so afterwards getCachedPassword returns null and
        // getCachedConferenceId returns -1; what the stored email becomes depends on how Prefs
        // handles a null string.
        cacheAuthInfo(prefsManager, null, null, null, -1);
    }

    public static void setAppVersion(PrefsManager prefsManager, int appVersion) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putInt(PREF_APP_VERSION, appVersion);
        prefs.save();
    }

    /**
     * Returns -1 when setAppVersion has never saved a value.
     */
    public static int getAppVersion(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getInt(PREF_APP_VERSION, -1);
    }

    public static void setReferrer(PrefsManager prefsManager, String referrer) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putString(PREF_REFERRER, referrer);
        prefs.save();
    }

    public static String getReferrer(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_REFERRER, null);
    }

    /**
     * False until setAppStateInvalid stores true; the flag then stays set until it is stored as
     * false.
     */
    public static boolean isAppStateInvalid(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(PREF_APP_STATE_INVALID, false);
    }

    public static void setAppStateInvalid(PrefsManager prefsManager, boolean stateInvalid) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(PREF_APP_STATE_INVALID, stateInvalid);
        prefs.save();
    }

    public static void setBranchParams(PrefsManager prefsManager, String params) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putString(PREF_BRANCH_PARAMS, params);
        prefs.save();
    }

    public static String getBranchParams(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_BRANCH_PARAMS, null);
    }

    public static void setAppLinkUrl(PrefsManager prefsManager, String appLinkUrl) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putString(PREF_APP_LINK_URL, appLinkUrl);
        prefs.save();
    }

    public static String getAppLinkUrl(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_APP_LINK_URL, null);
    }
}
