/*
 * Adapts Android SharedPreferences to the Prefs interface for one named, app-private preferences
 * file. Reads go straight to SharedPreferences. Every put and clear is staged on a single editor
 * created in the constructor and takes effect only when save calls apply, so written values cannot
 * be read back until then.
 */
package com.galvotor.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvotor.db.prefs.Prefs;

import java.util.Set;

public class AndroidPrefs implements Prefs {
    private SharedPreferences sharedPreferences;
    /**
     * Shared by all writes, so staged changes accumulate across calls until save.
     */
    private SharedPreferences.Editor editor;

    public AndroidPrefs(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    @Override
    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    @Override
    public boolean getBoolean(String key, Boolean defaultValue) {
        // defaultValue is unboxed, so it must not be null.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
    }

    @Override
    public Set<String> getStringSet(String key) {
        // Returns null when the key is absent.
        return sharedPreferences.getStringSet(key, null);
    }

    @Override
    public void clear() {
        // Staged like the puts. Under SharedPreferences.Editor rules, the clear is applied before
        // any staged puts when save runs, whatever order they were called in.
        editor.clear();
    }

    @Override
    public void save() {
        // apply updates the in-memory values at once and writes the file in the background,
        // without reporting failure.
        editor.apply();
    }
}
