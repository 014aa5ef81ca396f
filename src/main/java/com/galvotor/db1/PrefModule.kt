/*
 * Creates one AppPreferences up front and hands that same instance to every caller.
 */
package com.galvotor.db1

import android.content.Context

class PrefModule(val context: Context, val appInfo: AppInfo) {
    private val appPreferences = AppPreferences(context, appInfo)

    fun provideAppPreferences() = appPreferences
}
