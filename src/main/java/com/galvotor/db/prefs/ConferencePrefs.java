/*
 * Reads and writes per-conference settings through static helpers. Each helper fetches the Prefs
 * for NAMESPACE_CONFERENCE from the given PrefsManager. Every setter follows the same order:
 * fetch, put one value under its key, then save(). Getters supply a default when the key was never
 * stored, and the defaults differ by setting: the game and section-visibility flags read as true,
 * calendar sync and the generic getPref read as false, strings read as null, and the launch-screen
 * creative id reads as -1. Whether values are kept apart per conference depends on how the
 * PrefsManager implementation maps the namespace name.
 */
package com.galvotor.db.prefs;

import java.util.Set;

/**
 * Preferences for a specific conference. This is where the appropriate accessors and
 * utility methods will be kept. Striving for a general store-get convention.
 */
public class ConferencePrefs {
    /**
     * These are the key names under which each value is stored; renaming one leaves values saved
     * under the old name unreadable by these getters.
     */
    private static final String PREF_DB_DOWNLOADED = "DB_DOWNLOADED";
    private static final String PREF_THEME = "THEME";
    private static final String PREF_GAME_ENABLED = "GAME_ENABLED";
    private static final String PREF_LOGIN_SECTION_VISIBILITY = "LOGIN_SECTION_VISIBILITY";
    private static final String PREF_GAME_SECTION_VISIBILITY = "GAME_SECTION_VISIBILITY";
    private static final String PREF_CALENDAR_SYNC_FLAG = "CALENDAR_SYNC_FLAG";
    private static final String PREF_PORTRAIT_LAUNCH_SCREEN_URL = "PORTRAIT_LAUNCH_SCREEN_URL";
    private static final String PREF_LANDSCAPE_LAUNCH_SCREEN_URL = "LANDSCAPE_LAUNCH_SCREEN_URL";
    private static final String PREF_LAUNCH_SCREEN_CREATIVE_ID = "LAUNCH_SCREEN_CREATIVE_ID";
    private static final String PREF_ALARM_EVENT_IDS = "ALARM_EVENT_IDS";

    /**
     * Every helper below goes through this method, so all values land in the one namespace named
     * by NAMESPACE_CONFERENCE.
     */
    public static Prefs getPrefs(PrefsManager prefsManager) {
        return prefsManager.getPrefs(PrefsManager.NAMESPACE_CONFERENCE);
    }

    /**
     * Stores a boolean under any key the caller chooses, so a key equal to one of the constants
     * above overwrites that setting.
     */
    public static void setPref(PrefsManager prefsManager, String key, boolean value) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(key, value);
        prefs.save();
    }

    /**
     * Returns false for a key that was never set; for example, getPref(m, "X") before any
     * setPref(m, "X", ...) gives false.
     */
    public static boolean getPref(PrefsManager prefsManager, String key) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(key, false);
    }

    public static void setDbDownloaded(PrefsManager prefsManager, boolean downloaded) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(PREF_DB_DOWNLOADED, downloaded);
        prefs.save();
    }

    public static Boolean getDbDownloaded(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(PREF_DB_DOWNLOADED, null);
    }

    public static void setGameEnabled(PrefsManager prefsManager, boolean enabled) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(PREF_GAME_ENABLED, enabled);
        prefs.save();
    }

    /**
     * Defaults to true, so the game counts as enabled until setGameEnabled stores false.
     */
    public static boolean isGameEnabled(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(PREF_GAME_ENABLED, true);
    }

    /**
     * Visible by default; only a stored false hides the section.
     */
    public static boolean isGameSectionVisibile(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(PREF_GAME_SECTION_VISIBILITY, true);
    }

    public static void setGameSectionVisiblity(PrefsManager prefsManager, boolean visible) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(PREF_GAME_SECTION_VISIBILITY, visible);
        prefs.save();
    }

    /**
     * Like the game section, the login section reads as visible unless false was stored.
     */
    public static boolean isLoginSectionVisibile(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(PREF_LOGIN_SECTION_VISIBILITY, true);
    }

    public static void setLoginSectionVisiblity(PrefsManager prefsManager, boolean visible) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(PREF_LOGIN_SECTION_VISIBILITY, visible);
        prefs.save();
    }

    /**
     * Off by default: returns false until setCalendarSyncFlag stores true.
     */
    public static boolean isCalendarSyncEnabled(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getBoolean(PREF_CALENDAR_SYNC_FLAG, false);
    }

    public static void setCalendarSyncFlag(PrefsManager prefsManager, boolean calendarSyncFlag) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putBoolean(PREF_CALENDAR_SYNC_FLAG, calendarSyncFlag);
        prefs.save();
    }

    /**
     * Returns null when no theme has been stored.
     */
    public static String getTheme(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_THEME, null);
    }

    public static void setTheme(PrefsManager prefsManager, String theme) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putString(PREF_THEME, theme);
        prefs.save();
    }

    /**
     * Returns null until a portrait URL is stored; the landscape URL is kept under its own key and
     * is read separately.
     */
    public static String getPortraitLaunchScreenUrl(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_PORTRAIT_LAUNCH_SCREEN_URL, null);
    }

    public static void setPortraitLaunchScreenUrl(PrefsManager prefsManager, String url) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putString(PREF_PORTRAIT_LAUNCH_SCREEN_URL, url);
        prefs.save();
    }

    public static String getLandscapeLaunchScreenUrl(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getString(PREF_LANDSCAPE_LAUNCH_SCREEN_URL, null);
    }

    public static void setLandscapeLaunchScreenUrl(PrefsManager prefsManager, String url) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putString(PREF_LANDSCAPE_LAUNCH_SCREEN_URL, url);
        prefs.save();
    }

    /**
     * A result of -1 marks that no creative id has been stored.
     */
    public static long getLaunchScreenCreativeId(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getLong(PREF_LAUNCH_SCREEN_CREATIVE_ID, -1);
    }

    public static void setLaunchScreenCreativeId(PrefsManager prefsManager, long creativeId) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putLong(PREF_LAUNCH_SCREEN_CREATIVE_ID, creativeId);
        prefs.save();
    }

    /**
     * Replaces the whole set stored under this one key rather than adding to it.
     */
    public static void setAlarmEventIds(PrefsManager prefsManager, Set<String> eventIds) {
        final Prefs prefs = getPrefs(prefsManager);
        prefs.putStringSet(PREF_ALARM_EVENT_IDS, eventIds);
        prefs.save();
    }

    /**
     * No default is passed here, so the Prefs implementation decides what a key that was never
     * stored yields.
     */
    public static Set<String> getAlarmEventIds(PrefsManager prefsManager) {
        final Prefs prefs = getPrefs(prefsManager);
        return prefs.getStringSet(PREF_ALARM_EVENT_IDS);
    }
}
