/*
 * Holds the app's shared resources as plain mutable fields behind the AppConfig getters, with one
 * setter per getter. Each setter just stores the reference it is given and each getter returns it,
 * with no checks, defaults or copies, so a getter returns null until its setter has run. Callers
 * therefore have to fill in every resource that later code will ask for before handing the object
 * on, as DbDemo does by setting the API config, session and network manager first and the database
 * helper just before the sync jobs run.
 */
package com.galvotor.db;

import com.galvotor.api.config.ApiConfig;
import com.galvotor.db.prefs.PrefsManager;

import java.io.File;

public class AppConfigImpl implements AppConfig {
    /**
     * Fields are replaced, not merged: calling a setter again swaps the resource for every holder
     * of this same config object.
     */
    private DbHelper dbHelper;
    private PrefsManager prefsManager;
    private Session session;
    private ApiConfig apiConfig;
    private MyScheduleObserver myScheduleObserver;
    private TokenHandler tokenHandler;
    private File filesDir;
    private String applicationId;
    private NetworkManager networkManager;

    @Override
    public DbHelper getDbHelper() {
        return dbHelper;
    }

    public void setDbHelper(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public PrefsManager getPrefsManager() {
        return prefsManager;
    }

    public void setPrefsManager(PrefsManager prefsManager) {
        this.prefsManager = prefsManager;
    }

    @Override
    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    public void setApiConfig(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    @Override
    public MyScheduleObserver getMyScheduleObserver() {
        return myScheduleObserver;
    }

    public void setMyScheduleObserver(MyScheduleObserver myScheduleObserver) {
        this.myScheduleObserver = myScheduleObserver;
    }

    @Override
    public TokenHandler getTokenHandler() {
        return tokenHandler;
    }

    public void setTokenHandler(TokenHandler tokenHandler) {
        this.tokenHandler = tokenHandler;
    }

    @Override
    public File getFilesDir() {
        return filesDir;
    }

    public void setFilesDir(File filesDir) {
        this.filesDir = filesDir;
    }

    @Override
    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    public void setNetworkManager(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }
}
