/*
 * Builds and holds the app's shared modules from one AppInfo, each created once per AppComponent.
 * The init block follows dependency order: preferences, database and network first. The session
 * manager comes next because it takes network and database. The repository module comes last,
 * since it takes all earlier modules plus the sync job manager.
 */
package com.galvotor.config

import android.accounts.AccountManager
import android.content.Context

import com.galvotor.api.NetworkModule
import com.galvotor.db1.AppInfo
import com.galvotor.db1.DatabaseModule
import com.galvotor.db1.PrefModule
import com.galvotor.db1.RepoModule
import com.galvotor.db1.SessionManager
import com.galvotor.db1.ZAccountManager
import com.galvotor.db1.syncjob.SyncJobManager

class AppComponent(context: Context, appInfo: AppInfo) {

    val appInfo: AppInfo

    val prefModule: PrefModule
    val databaseModule: DatabaseModule
    val networkModule: NetworkModule
    val sessionManager: SessionManager
    val syncJobManager: SyncJobManager
    val repoModule: RepoModule

    init {
        this.appInfo = appInfo

        prefModule = PrefModule(context, appInfo)
        databaseModule = DatabaseModule(context)
        // The user agent and domain come from appInfo; logging is basic when appInfo.debug is
        // true, otherwise off.
        networkModule = NetworkModule(appInfo.userAgent, appInfo.domain,
                if (appInfo.debug) NetworkModule.LOG_BASIC else NetworkModule.LOG_NONE)
        // ZAccountManager is given the system AccountManager along with appInfo's account type and
        // auth token type.
        sessionManager = SessionManager(context, appInfo, ZAccountManager(
                AccountManager.get(context),
                appInfo.accountType,
                appInfo.authTokenType
        ), networkModule, databaseModule)
        syncJobManager = SyncJobManager()
        repoModule = RepoModule(appInfo, prefModule, networkModule, databaseModule, sessionManager, syncJobManager)
    }
}
