/*
 * Hands out one AndroidPrefs per namespaced file name. Each is cached in prefsMap, so repeated
 * requests share the same instance and its staged edits.
 */
package com.galvotor.config;

import android.content.Context;

import com.galvotor.db.prefs.Prefs;
import com.galvotor.db.prefs.PrefsManager;

import java.util.HashMap;
import java.util.Map;

public class AndroidPrefsManager extends PrefsManager {
    private Map<String,Prefs> prefsMap = new HashMap<>();

    private Context context;

    public AndroidPrefsManager(Context context) {
        this.context = context;
    }

    public Prefs getPrefs(String name) {
        // Names are namespaced before lookup, so both the cache key and the preferences file use
        // the namespaced form.
        name = namespace(name);
        Prefs prefs = prefsMap.get(name);

        if (prefs == null) {
            prefs = new AndroidPrefs(context, name);
            prefsMap.put(name, prefs);
        }

        return prefs;
    }

}
