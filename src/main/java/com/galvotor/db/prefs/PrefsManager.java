package com.galvotor.db.prefs;

/**
 * A manager object that is capable of getting instances of a Prefs object which can be used to manage a single
 * namespace of shared preferences.
 */
public abstract class PrefsManager {
    public static final String NAMESPACE_CONFERENCE = "CONFERENCE";
    public static final String NAMESPACE_GLOBAL = "GLOBAL";
    public static final String NAMESPACE_TRANSLATIONS = "TRANSLATIONS";
    public static final String NAMESPACE_ACTION_TYPE_SETTINGS = "ACTION_TYPE_SETTINGS";

    private Long conferenceId;

    /** Returns the preferences for the given namespace. */
    public abstract Prefs getPrefs(String name);

    /** If set, it is appended to every namespace except the global one. */
    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Example: "CONFERENCE" with conference id 42 becomes "CONFERENCE_42". "GLOBAL" stays
     * "GLOBAL", and a null id leaves every name unchanged. A null name throws.
     */
    public String namespace(String name) {
        if (!name.equals(NAMESPACE_GLOBAL) && conferenceId != null) {
            name += "_" + conferenceId;
        }
        return name;
    }
}
