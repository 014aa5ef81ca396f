/*
 * Immutable bundle of build and account-type settings, from which one user agent string is
 * derived.
 */
package com.galvotor.db1

import android.os.Build

data class AppInfo(
        val applicationId: String,
        val versionName: String,
        val versionCode: Int,
        val internalVersionCode: Int,
        val debug: Boolean,
        val domain: String,
        val accountType: String,
        val authTokenType: String
){
    /**
     * Computed once per instance, for example combining the Android release with
     * applicationId/internalVersionCode and versionName.
     */
    val userAgent = "Galvotor (Android ${Build.VERSION.RELEASE}) $applicationId/$internalVersionCode ($versionName)"
}
