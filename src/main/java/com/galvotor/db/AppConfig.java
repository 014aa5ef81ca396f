package com.galvotor.db;

import com.galvotor.api.config.ApiConfig;
import com.galvotor.db.prefs.PrefsManager;

import java.io.File;

/**
 *  Container of core resource objects
 */
public interface AppConfig {
    /**
     * Every getter can return null for a resource that was never set, because AppConfigImpl starts
     * with all fields null.
     */
    Session getSession();
    DbHelper getDbHelper();             // database access facade
    PrefsManager getPrefsManager();     // user preferences
    ApiConfig getApiConfig();           // Galvotor api config
    MyScheduleObserver getMyScheduleObserver();
    TokenHandler getTokenHandler();
    File getFilesDir();
    String getApplicationId();
    NetworkManager getNetworkManager();
}
