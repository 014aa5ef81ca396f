package com.galvotor.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class wraps the Google Analytics tracker(s).
 */
public class ZTracker {

    /* Constant defining a production configuration. */
    private static final String PRODUCTION = "galvotor.com";

    private static final String DEFAULT_TRACKING_ID = "UA-00000000-0";
    /**
     * In seconds, as setLocalDispatchPeriod expects.
     */
    private static final int DISPATCH_PERIOD = 30;
    /**
     * One instance per tracking id. A null id is a valid HashMap key, so configs without an id
     * share one instance.
     */
    private static HashMap<String, ZTracker> sInstances = new HashMap<String, ZTracker>();
    private ArrayList<Tracker> mTrackers;
    private String mSubdomain;
    private Long mUserId;
    private GoogleAnalytics mGaInstance;
    private Context mContext;
    private boolean authenticated;
    private String mTagNames;
    private Long conferenceId;
    private String membership;

    /**
     * Default private constructor
     */
    private ZTracker(Context context, String gaTrackingId) {
        // Retrieve the singleton instance of GoogleAnalytics.
        mContext = context.getApplicationContext();
        // Holds the application context, so a statically cached instance does not keep an activity
        // alive.
        mGaInstance = GoogleAnalytics.getInstance(mContext);

        // Set the dispatch period for GA
        mGaInstance.setLocalDispatchPeriod(DISPATCH_PERIOD);

        // Initialize the collection of trackers
        mTrackers = new ArrayList<Tracker>();

        // Default Tracker
        mTrackers.add(mGaInstance.newTracker(DEFAULT_TRACKING_ID));

        // Client-defined tracker, if present
        if (!TextUtils.isEmpty(gaTrackingId)) {
            // The default tracker is always present; a second one is added only for a non-empty
            // client id.
            mTrackers.add(mGaInstance.newTracker(gaTrackingId));
        }
    }

    /**
     * Builder - returns an instance of this ZTracker using the information
     *           from the passed in Config instance
     *
     * @param config
     * @return ZTracker instance
     */
    public static ZTracker getInstance(Config config) {
        ZTracker instance;

        // If we do not have an instance associated with this tracking id,
        // create it.
        String gaTrackingId = config.getGaTrackingId();
        // Cached instances are shared, so the user fields below are overwritten from whichever
        // Config called last.
        instance = sInstances.get(gaTrackingId);

        // Create the new instance
        if (instance == null) {
            instance = new ZTracker(config.getContext(), gaTrackingId);
            sInstances.put(gaTrackingId, instance);
        }

        // Update the instance details based on the current Config
        instance.mUserId = config.getUserId();
        instance.mSubdomain = config.getSubdomain();
        instance.authenticated = !config.isAnonymousUser();

        instance.conferenceId = config.getConferenceId();
        // mTagNames is only refreshed here. Without a conference or a completed first sync, it
        // keeps its previous value.
        if (instance.conferenceId != null && config.isFirstSyncComplete(instance.conferenceId)) {
            instance.mTagNames = User.getCurrentUserTags(config.getDbHelper(), config.getUserId());
        }

        UserDTO user = config.getUser();
        if (user != null && user.membership != null) {
            instance.membership = user.membership.name;
        } else {
            instance.membership = null;
        }

        return instance;
    }

    /**
     * Tracks a page view and records pertinent context information.
     *
     * @param screenName
     */
    public void trackScreen(String screenName) {
        // Empty screen names are ignored and send nothing.
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        for (Tracker tracker : mTrackers) {
            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
            if (!TextUtils.isEmpty(mSubdomain)) {
                screenViewBuilder.setCustomDimension(1, mSubdomain);
            }
            // -1 is treated as no user. Values set on the tracker itself persist on later hits
            // from it. Tags (dimension 3) are sent only along with a user id.
            if (mUserId != null && mUserId != -1) {
                tracker.set("&uid", String.valueOf(mUserId));

                if (!TextUtils.isEmpty(mTagNames)) {
                    screenViewBuilder.setCustomDimension(3, mTagNames);
                }
            }
            if (conferenceId != null) {
                screenViewBuilder.setCustomDimension(4, String.valueOf(conferenceId));
            }
            if (!TextUtils.isEmpty(membership)) {
                screenViewBuilder.setCustomDimension(2, membership);
            }
            // Dimension 5 is always sent, as "true" or "false".
            screenViewBuilder.setCustomDimension(5, String.valueOf(authenticated));

            // The screen name is also set on the tracker, so later events from it carry this
            // screen.
            tracker.setScreenName(screenName);
            tracker.send(screenViewBuilder.build());
        }
    }

    /**
     * Tracks an event and records pertinent context information.
     *
     * @param eventCategory
     * @param eventAction
     * @param eventLabel
     * @param eventValue
     */
    public void trackEvent(String eventCategory, String eventAction, String eventLabel, long eventValue) {
        // Events go to every tracker but carry none of the custom dimensions.
        for (Tracker tracker : mTrackers) {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.setCategory(eventCategory).setAction(eventAction).setLabel(eventLabel).setValue(eventValue);
            tracker.send(eventBuilder.build());
        }
    }
}
