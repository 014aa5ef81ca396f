/*
 * Sets up app-wide services when the process starts: crash reporting, then the shared component
 * built from fixed app info, then Branch linking when it is enabled. appComponent is lateinit, so
 * reading it before onCreate has run setupAppComponent throws.
 */
package com.galvotor.application

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.galvotor.R
import com.galvotor.config.AppComponent
import com.galvotor.db1.AppInfo

import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric

class GalvotorApplication : Application() {

    lateinit var appComponent: AppComponent

    public override fun onCreate() {
        super.onCreate()

        setupTimber()
        setupCrashlytics()
        // This runs after crash reporting is set up, so failures while building the modules can be
        // reported.
        setupAppComponent()
        setupBranchIO()
    }

    fun setupTimber() {
    }

    fun setupCrashlytics() {
        Fabric.with(this, Crashlytics())
    }

    fun setupAppComponent() {
        val appInfo = AppInfo(
                "com.example.eventapp",
                "17.0.0",
                1,
                1700,
                false,
                "events.example",
                "com.example.eventapp",
                "com.example.eventapp"
        )

        appComponent = AppComponent(this, appInfo)
    }

    fun setupBranchIO() {
        // Branch starts only when the config_branchio_enabled boolean resource is true.
        if (resources.getBoolean(R.bool.config_branchio_enabled))
            Branch.getAutoInstance(this)
    }

    fun setupStrictMode() {
    }

}
