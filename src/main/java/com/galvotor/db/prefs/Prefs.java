package com.galvotor.db.prefs;

import java.util.Set;

/**
 * General interface for storing and retreiving preferences. They should support serialization of strings,
 * string sets, ints, longs and boolean primitives.
 */
public interface Prefs {
    /**
     * Getters return defaultVal when the key is absent. Every helper in this package follows its
     * puts with save().
     */
    String getString(String name, String defaultVal);

    void putString(String name, String value);

    /**
     * Unlike the other getters, this one takes no default.
     */
    Set<String> getStringSet(String name);

    void putStringSet(String name, Set<String> value);

    int getInt(String name, int defaultVal);

    void putInt(String name, int value);

    long getLong(String name, long defaultVal);

    void putLong(String name, long value);

    boolean getBoolean(String name, Boolean defaultVal);

    void putBoolean(String name, boolean value);

    void save();

    void clear();
}
