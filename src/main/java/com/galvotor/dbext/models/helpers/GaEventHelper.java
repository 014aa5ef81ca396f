package com.galvotor.dbext.models.helpers;

import com.galvotor.config.Config;
import com.galvotor.db.models.Creative;
import com.galvotor.db.models.Placement;
import com.galvotor.util.Log;
import com.galvotor.util.ZTracker;

import java.util.List;

/**
 * Analytics events of ads (placements) and brand banners (creatives).
 */
public class GaEventHelper {
    /**
     * Log tag for failed weight updates.
     */
    private static final String TAG = "GaEventHelper";

    public static void trackPlacementClick(ZTracker tracker, long placementId) {
        tracker.trackEvent("placement", "click", String.valueOf(placementId), 1);
    }

    /**
     * Tracks that a placement was shown; a placement shown once per screen (not rotating) also uses up
     * one of its weight, so that the next screen shows the next placement of the section.
     */
    public static void trackPlacementImpression(Config config, Placement placement, boolean updateWeight,
                                                List<Placement> placements) {
        // The impression is tracked before the weight update, so it counts even when that update
        // fails.
        ZTracker.getInstance(config).trackEvent("placement", "impression", String.valueOf(placement.id), 1);

        // Without the section's placement list the weight is never touched. A failure to decrement
        // is only logged, so showing the screen never fails because of it.
        if (updateWeight && placements != null) {
            try {
                Placement.decrementCurrentWeight(config.getDbHelper(), placement, placements);
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    public static void trackCreativeClick(ZTracker tracker, Creative creative) {
        tracker.trackEvent("creative", "click", String.valueOf(creative.id), 1);
    }

    public static void trackCreativeImpression(ZTracker tracker, Creative creative) {
        tracker.trackEvent("creative", "impression", String.valueOf(creative.id), 1);
    }
}
