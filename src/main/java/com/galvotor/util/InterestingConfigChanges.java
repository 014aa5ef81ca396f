package com.galvotor.util;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Exposes mechanism for listening to configuration changes that are "interesting"
 * to an Android application. Simply call applyNewConfig whenever configuration changes
 * are first detected (e.g., in onConfigurationChange or in a call to getResources).
 * If applyNewConfig returns true, then one or more interesting changes have occurred.
 */
public class InterestingConfigChanges {

    final Configuration mLastConfiguration = new Configuration();
    int mLastDensity;

    /**
     * The new configuration is recorded on every call, but true is returned only for a density,
     * locale, UI mode or screen layout change. mLastDensity starts at 0, so the first call with a
     * nonzero density returns true.
     */
    public boolean applyNewConfig(Resources res) {
        int changes = mLastConfiguration.updateFrom(res.getConfiguration());
        boolean densityChanged = mLastDensity != res.getDisplayMetrics().densityDpi;

        if (densityChanged || (changes&(ActivityInfo.CONFIG_LOCALE
                |ActivityInfo.CONFIG_UI_MODE|ActivityInfo.CONFIG_SCREEN_LAYOUT)) != 0) {
            // Density is stored only when a change is reported.
            mLastDensity = res.getDisplayMetrics().densityDpi;
            return true;
        }

        return false;
    }
}
