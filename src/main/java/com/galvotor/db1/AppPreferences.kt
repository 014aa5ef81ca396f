/*
 * Stores the session JSON and the last recorded version code in a private SharedPreferences file
 * named APPLICATION. Comparing that stored code with the running build reveals a pending upgrade
 * until initAppVersion records the current code.
 */
package com.galvotor.db1

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(val context: Context, val appInfo: AppInfo) {

    companion object {
        private const val SESSION_JSON = "SESSION_JSON"
        private const val APP_VERSION = "APP_VERSION"
    }

    val sharedPref: SharedPreferences = context.getSharedPreferences("APPLICATION", Context.MODE_PRIVATE)

    fun sessionJson(): String? {
        return sharedPref.getString(SESSION_JSON, null)
    }

    fun setSessionJson(json: String?) {
        with (sharedPref.edit()) {
            putString(SESSION_JSON, json)
            apply()
        }
    }

    fun appVersion(): Int {
        // When nothing is stored, this defaults to the current versionCode, so a fresh install
        // reports no pending upgrade.
        return sharedPref.getInt(APP_VERSION, appInfo.versionCode)
    }

    fun initAppVersion() {
        with(sharedPref.edit()) {
            putInt(APP_VERSION, appInfo.versionCode)
            commit()
        }
    }

    fun isUpgradePending() = appVersion() != appInfo.versionCode
}
