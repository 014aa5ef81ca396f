/*
 * Reports fixed facts about the running app: package names, user agent, version code and name,
 * plus two values read from resources. isGalvotorApp and isExhibitorApp both return false, so
 * isBrandedApp always returns true.
 */
package com.galvotor.config;

import android.content.Context;
import android.os.Build;

import com.galvotor.R;

public class AppInfo {

    public static final String DEFAULT_PACKAGE = "com.galvotor.galvotor";
    public static final String EXHIBITOR_PACKAGE = "com.galvotor.exhibitor";

    /**
     * Built once at class load and embeds the device's Android release.
     */
    public static final String DEFAULT_USER_AGENT = "Galvotor (Android " + Build.VERSION.RELEASE + ") com.keystone.spvsvmg/1700 (17.0.0)";

    private Context mContext;

    public AppInfo(Context context) {
        // Keeps the application context, so holding AppInfo does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public boolean isBrandedApp() {
        return !isGalvotorApp() && !isExhibitorApp();
    }

    public boolean isGalvotorApp() {
        return false;
    }

    public boolean isExhibitorApp() {
        return false;
    }

    public String getApplicationName() {
        return mContext.getResources().getString(R.string.app_name);
    }

    public String getUserAgent() {
        return DEFAULT_USER_AGENT;
    }

    public Integer getVersionCode() {
        return 1700;
    }

    public boolean isPostToChatterEnabled() {
        return mContext.getResources().getBoolean(R.bool.config_post_to_chatter_enabled);
    }

    public String getVersionName() {
        return "17.0.0";
    }
}
