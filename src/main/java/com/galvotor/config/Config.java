/*
 * Resolves the current Session, either one passed in explicitly or else the one the session
 * manager holds, and derives per-conference settings from it: conference and user ids, database
 * name, translated strings, preference stores and AppConfigImpl bundles. getAppConfig builds one
 * bundle per prefix-and-conference key and caches it in a map, wiring in the API endpoint, session
 * ids, database helper, prefs, schedule observer and network check. On every call, including cache
 * hits, it refreshes the token, exhibitor id and token handler. Account-manager user data holds
 * the first-sync and notification-sync bookkeeping. login records the app version, clears the
 * invalid-state flag and then enables sync for the account.
 */
package com.galvotor.config;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.api.Session;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.config.ApiConfigImpl;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.db.AppConfigImpl;
import com.galvotor.db.DbHelper;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.NetworkManager;
import com.galvotor.db.SessionImpl;
import com.galvotor.db.TokenHandler;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.prefs.PrefsManager;
import com.galvotor.db1.SessionManager;
import com.galvotor.dbext.AndroidDbHelper;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.util.AndroidCalendarHelper;
import com.galvotor.util.AndroidMyScheduleObserver;
import com.galvotor.util.Log;
import com.galvotor.util.MyScheduleAlarmHelper;
import com.galvotor.util.NetworkUtils;
import com.galvotor.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.logging.HttpLoggingInterceptor;

public class Config {
    private static final String TAG = "Config";
    public static final String DEFAULT_ENDPOINT = "https://my.eventhub.example";

    /**
     * getUserId returns this when no user is attached, so a missing user reads as -1 rather than
     * null.
     */
    public static final long ANONYMOUS_USER_ID = -1;

    /**
     * Serves both as the query parameter name buildUri appends and as the meaning of
     * getCachedSessionId, the account identifier.
     */
    public static final String SESSION_ID = "session_id";
    /**
     * Account-manager user-data key under which the FCM registration id is stored and read.
     */
    public static final String FCM_REG_ID = "fcm_reg_id";

    /**
     * Created lazily by getPrefsManager and rebound to the current conference id on every call.
     */
    private PrefsManager prefsManager;

    /**
     * Keyed by prefix plus "_" plus conference id, e.g. "conference_42". Entries are never removed
     * here, so a bundle keeps its creation-time values apart from the fields getAppConfig
     * refreshes.
     */
    private Map<String, AppConfigImpl> appConfigs = new HashMap<>();
    /**
     * Built once by anonymousRootGalvotorService and reused afterwards.
     */
    private GalvotorService anonymousRootGalvotorService = null;
    private SessionManager sessionManager;
    private Context mContext;
    private SharedPreferences mTranslationSettings;
    private SharedPreferences mActionTypeSettings;
    private AppInfo mAppInfo;
    /**
     * Optional explicit session. When null, getCurrentSession falls back to the session manager's
     * session.
     */
    private Session session;

    public Config(Context context) {
        mContext = context;
        mAppInfo = new AppInfo(mContext);
        // Casts the application context to GalvotorApplication; any other Application class causes
        // a ClassCastException here.
        sessionManager = ((GalvotorApplication) context.getApplicationContext()).appComponent.getSessionManager();
    }

    public Config(Context context, Session session) {
        this(context);
        this.session = session;
    }

    public AppComponent getAppComponent() {
        return ((GalvotorApplication) getContext().getApplicationContext()).appComponent;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Drops only the explicit override, so later calls see whatever session the session manager
     * currently holds.
     */
    public void invalidateSession() {
        session = null;
    }

    public Session getCurrentSession() {
        return session == null ? sessionManager.session() : session;
    }

    public boolean canAddAccount() {
        return sessionManager.canAddAccount();
    }

    public String getEmail() {
        Session session = getCurrentSession();

        // Only a missing session yields null; an existing session is assumed to carry an account.
        return session == null ? null : session.getAccount().getEmail();
    }

    /**
     * App config for the conference of the current session.
     */
    public AppConfigImpl getAppConfig() {
        String prefix = "conference";
        // Unlike the null-checked getters below, this dereferences the current session directly,
        // so a session must exist.
        ConferenceDto conference = getCurrentSession().getConference();
        return getAppConfig(prefix, conference);
    }

    public AppConfigImpl getParentConferenceAppConfig() {
        String prefix = "conference";
        // Uses the app conference instead of the current one. Because the prefix is the same, the
        // cache key depends only on the conference id.
        ConferenceDto conference = getCurrentSession().getAppConference();
        return getAppConfig(prefix, conference);
    }


    /**
     * Returns the cached bundle for prefix and conference, building it on first use. Example:
     * prefix "conference" and id 42 give key "conference_42". A second call with the same key
     * reuses that object and only refreshes the token, exhibitor id and token handler.
     */
    public AppConfigImpl getAppConfig(String prefix, ConferenceDto conference) {
        final String key = prefix + "_" + conference.getId();
        AppConfigImpl appConfig = appConfigs.get(key);

        if (appConfig == null) {
            appConfig = new AppConfigImpl();
            // The application id is a fixed string, not taken from the context.
            appConfig.setApplicationId("com.keystone.spvsvmg");
            appConfig.setFilesDir(getContext().getFilesDir());

            final String subdomain = conference.getSubdomain();
            // The host is the conference subdomain placed in front of the fixed domain, matching
            // the value getDomain returns.
            final String endpoint = "https://" + subdomain + ".eventhub.example";

            ApiConfigImpl apiConfig = new ApiConfigImpl();
            apiConfig.setLogLevel(getLogLevel());
            apiConfig.setUserAgent(getUserAgent());
            apiConfig.setEndpoint(endpoint);
            appConfig.setApiConfig(apiConfig);

            SessionImpl sessionImpl = new SessionImpl();
            sessionImpl.setConferenceId(conference.getId());
            // The app-conference id and the user id are read from the current session at creation
            // time. Later session changes do not update them in a cached bundle.
            sessionImpl.setNativeAppConferenceId(getNativeAppConferenceId());
            sessionImpl.setUserId(getUserId());
            sessionImpl.setSubdomain(subdomain);
            appConfig.setSession(sessionImpl);

            appConfig.setDbHelper(getDbHelper(prefix));

            // This local shadows the field: it is a separate prefs manager bound to this
            // conference's id, not the shared one from getPrefsManager.
            AndroidPrefsManager prefsManager = new AndroidPrefsManager(mContext);
            prefsManager.setConferenceId(conference.getId());

            appConfig.setPrefsManager(prefsManager);

            // Each getDbHelper call constructs a new AndroidDbHelper, so the calendar helper, the
            // alarm helper and the bundle each get their own instance.
            AndroidCalendarHelper calendarHelper = new AndroidCalendarHelper.Builder()
                    .account(sessionManager.getAccountManager().getAccount())
                    .dbHelper(getDbHelper(prefix))
                    .conference(conference)
                    .contentResolver(getContentResolver())
                    .prefsManager(prefsManager)
                    .build();

            // isAnonymousUser and getConferenceId read the current session, not the conference
            // argument. For the parent-conference bundle these can therefore describe a different
            // conference.
            MyScheduleAlarmHelper msAlarmHelper = new MyScheduleAlarmHelper(mContext, getDbHelper(prefix), prefsManager, isAnonymousUser(), getConferenceId());
            MyScheduleObserver mso = new AndroidMyScheduleObserver(msAlarmHelper, calendarHelper);
            appConfig.setMyScheduleObserver(mso);

            NetworkManager networkManager = new NetworkManager() {
                @Override
                public boolean isNetworkActive() {
                    // Connectivity is checked on each call, not cached.
                    return NetworkUtils.isDeviceOnline(Config.this.getContext().getApplicationContext());
                }
            };

            appConfig.setNetworkManager(networkManager);

            // Stored only when first built; the steps below run on every call.
            appConfigs.put(key, appConfig);
        }

        // Runs on cache hits as well, so a token changed since creation reaches the cached API
        // config.
        ApiConfigImpl apiConfig = (ApiConfigImpl) appConfig.getApiConfig();
        apiConfig.setToken(getCurrentSession().getAccount().getToken());

        SessionImpl session = (SessionImpl) appConfig.getSession();
        session.setExhibitorId(getExhibitorId());

        // A new handler is attached on each call; clearing the token delegates to the session
        // manager.
        appConfig.setTokenHandler(new TokenHandler() {
            @Override
            public void clearToken() {
                sessionManager.clearToken();
            }
        });
        return appConfig;
    }

    public SharedPreferences getTranslationSettings() {
        if (mTranslationSettings == null) {
            // Assumes the prefs manager returns AndroidPrefs. The SharedPreferences handle is kept
            // in the field, so it is resolved only on first use, for the conference current at
            // that moment.
            AndroidPrefs prefs = (AndroidPrefs) getPrefsManager().getPrefs("TRANSLATIONS");
            mTranslationSettings = prefs.getSharedPreferences();
        }
        return mTranslationSettings;
    }

    public SharedPreferences getActionTypeSettings() {
        if (mActionTypeSettings == null) {
            AndroidPrefs prefs = (AndroidPrefs) getPrefsManager().getPrefs("ACTION_TYPE_SETTINGS");
            mActionTypeSettings = prefs.getSharedPreferences();
        }
        return mActionTypeSettings;
    }

    public boolean isActionTypeEnabled(String actionType) {
        // A missing key means enabled.
        return getActionTypeSettings().getBoolean(actionType, true);
    }

    /**
     * Action types with no stored flag count as enabled because of the true default above. Here,
     * resource ids with no translation key return the plain Android string; otherwise a stored
     * translation, if any, overrides the resource text.
     */
    public String t(int resId) {
        String key = Translation.RES_IDS.get(resId);
        if (TextUtils.isEmpty(key)) {
            return mContext.getString(resId);
        }
        return t(key, resId);
    }

    public String t(String key, int resId) {
        SharedPreferences sharedPreferences = getTranslationSettings();
        // The resource text is the fallback when the translation store lacks the key.
        return sharedPreferences.getString(key, mContext.getString(resId));
    }

    public String t(String key, String defValue) {
        SharedPreferences sharedPreferences = getTranslationSettings();
        return sharedPreferences.getString(key, defValue);
    }

    public String t(String key) {
        SharedPreferences sharedPreferences = getTranslationSettings();
        // Returns an empty string when the key is absent.
        return sharedPreferences.getString(key, "");
    }

    public boolean isPostToChatterEnabled() {
        return mAppInfo.isPostToChatterEnabled();
    }

    public void setContext(Context context) {
        // Replaces only the context; mAppInfo and the cached bundles keep the values built from
        // the earlier one.
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        // Returns null when no context is set, instead of throwing.
        if (mContext != null) {
            return mContext.getContentResolver();
        }
        return null;
    }

    public UserDTO getUser() {
        Session session = getCurrentSession();
        return session == null ? null : session.getUser();
    }

    public ConferenceDto getConference() {
        Session session = getCurrentSession();
        return session == null ? null : session.getConference();
    }

    public ConferenceDto getNativeAppConference() {
        Session session = getCurrentSession();
        return session == null ? null : session.getAppConference();
    }

    public ExhibitorDTO getExhibitor() {
        Session session = getCurrentSession();
        return session == null ? null : session.getExhibitor();
    }

    public GalvotorService anonymousRootGalvotorService() {
        // Built once, with the default endpoint and no token set, so it serves unauthenticated
        // calls.
        if (anonymousRootGalvotorService == null) {
            ApiConfigImpl apiConfig = new ApiConfigImpl();
            apiConfig.setUserAgent(getUserAgent());
            apiConfig.setLogLevel(getLogLevel());
            apiConfig.setEndpoint(DEFAULT_ENDPOINT);

            anonymousRootGalvotorService = Galvotor.getInstance(apiConfig).getService();
        }
        return anonymousRootGalvotorService;
    }

    public Galvotor galvotorClientForHost(String host) {
        // Builds a new ApiConfigImpl on each call, with the endpoint taken from the given host and
        // no token.
        ApiConfigImpl apiConfig = new ApiConfigImpl();
        apiConfig.setUserAgent(getUserAgent());
        apiConfig.setLogLevel(getLogLevel());
        String endpoint = "https://" + host;
        apiConfig.setEndpoint(endpoint);

        return Galvotor.getInstance(apiConfig);
    }

    public void setupSync() {
        // Marks the single provider authority syncable (1) and turns on automatic sync for the
        // session manager's account.
        final Account account = sessionManager.getAccountManager().getAccount();
        ArrayList<String> providerList = new ArrayList<>();
        providerList.add("com.keystone.spvsvmg.contentproviders.ConferenceProvider");

        for (String provider : providerList) {
            ContentResolver.setIsSyncable(account, provider, 1);
            ContentResolver.setSyncAutomatically(account, provider, true);
        }
    }

    public void disableSync() {
        // Reverses setupSync for the same authority: not syncable (0) and automatic sync off.
        final Account account = sessionManager.getAccountManager().getAccount();

        ArrayList<String> providerList = new ArrayList<>();
        providerList.add("com.keystone.spvsvmg.contentproviders.ConferenceProvider");

        for (String provider : providerList) {
            ContentResolver.setIsSyncable(account, provider, 0);
            ContentResolver.setSyncAutomatically(account, provider, false);
        }
    }

    public PrefsManager getPrefsManager() {
        if (prefsManager == null) {
            prefsManager = new AndroidPrefsManager(mContext);
        }
        // The conference id is rebound on every call, so callers get prefs for the current
        // conference. Without a session it is null.
        prefsManager.setConferenceId(getConferenceId());

        return prefsManager;
    }

    public boolean isUpgradePending() {
        final int appVersion = GlobalPrefs.getAppVersion(getPrefsManager());
        // Any mismatch, older or newer, counts as pending. login stores the current version code,
        // which clears it.
        return getAppInfo().getVersionCode() != appVersion;
    }

    public boolean isInvalid() {
        // Any exception while reading the flag is swallowed, and the state is then reported as
        // valid.
        try {
            if (GlobalPrefs.isAppStateInvalid(getPrefsManager())) return true;
        } catch (Exception ignored) {}

        return false;
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public boolean isProduction() {
        // Compares the fixed domain returned by getDomain with the production domain string.
        return getDomain().equals("eventhub.example");
    }

    public String getDomain() {
        return "eventhub.example";
    }

    public String getSubdomain() {
        ConferenceDto conference = getConference();

        return conference != null ? conference.getSubdomain() : null;
    }

    public boolean isAnonymousUser() {
        Session session = getCurrentSession();
        // With no session the user counts as anonymous.
        return session == null ? true : session.getAccount().isAnonymous();
    }

    public Long getNativeAppConferenceId() {
        Session session = getCurrentSession();
        return session == null ? null : session.getAppConference().getId();
    }

    public Long getConferenceId() {
        Session session = getCurrentSession();
        return session == null ? null : session.getConference().getId();
    }

    public String getGaTrackingId() {
        Session session = getCurrentSession();
        return session == null ? null : session.getConference().getPreferences().getGaTrackingId();
    }

    public Long getUserId() {
        UserDTO user = getUser();
        // Falls back to the -1 constant when no user is attached.
        return user == null ? Long.valueOf(Config.ANONYMOUS_USER_ID) : user.id;
    }

    public Long getExhibitorId() {
        ExhibitorDTO exhibitor = getExhibitor();
        return exhibitor == null ? null : exhibitor.id;
    }

    public String getUserAgent() {
        return mAppInfo.getUserAgent();
    }

    public boolean isBrandedApp() {
        return mAppInfo.isBrandedApp();
    }

    public boolean isPrivateSeriesApp() {
        ConferenceDto conference = getNativeAppConference();
        // True only when an app conference exists and it is a parent conference.
        return conference != null && conference.isParent();
    }

    public String getFirstSyncStatusKey(long conferenceId) {
        // Example: conference 42 gives the key "MainViewModel_42", stored as account user data.
        return "MainViewModel_" + conferenceId;
    }

    public int getFirstSyncStatus(long conferenceId) {
        String userDataStr = sessionManager.getAccountManager().getUserData(getFirstSyncStatusKey(conferenceId));
        // Missing or empty user data reads as status 0. Non-numeric text would throw
        // NumberFormatException.
        return !TextUtils.isEmpty(userDataStr) ? Integer.parseInt(userDataStr) : 0;
    }

    public void setFirstSyncStatus(long conferenceId, int status) {
        sessionManager.getAccountManager().setUserData(getFirstSyncStatusKey(conferenceId), Integer.toString(status));
    }

    public boolean isFirstSyncRequired(long conferenceId) {
        return !isFirstSyncComplete(conferenceId);
    }

    public boolean isFirstSyncComplete(long conferenceId) {
        // status 2 marks a completed first sync
        return getFirstSyncStatus(conferenceId) == 2;
    }

    public String getCachedSessionId() {
        Session session = getCurrentSession();
        // The account identifier serves as the session id. It is null when there is no session or
        // no account.
        return session == null || session.getAccount() == null ? null : session.getAccount().getIdentifier();
    }

    public String getDbName() {
        Long conferenceId = getConferenceId();
        String sessionId = getCachedSessionId();

        // Example: conference 42 and identifier "abc" give "42_abc.db". If either part is missing
        // the result is null.
        return (conferenceId == null || TextUtils.isEmpty(sessionId)) ?
                null :
                conferenceId.toString() + "_" + sessionId + ".db";
    }

    public Uri buildUri(Uri uri) {
        // Each parameter is added only when its value exists. getUserId substitutes -1 when there
        // is no user, so current_user_id is normally present.
        Long conferenceId = getConferenceId();

        if (conferenceId != null) {
            uri = UriUtils.appendParameter(uri, "current_conference_id", conferenceId.toString());
        }

        if (getUserId() != null) {
            uri = UriUtils.appendParameter(uri, "current_user_id", getUserId().toString());
        }

        if (getExhibitorId() != null) {
            uri = UriUtils.appendParameter(uri, "current_exhibitor_id", getExhibitorId().toString());
        }

        String sessionId = getCachedSessionId();

        if (!TextUtils.isEmpty(sessionId))
            uri = UriUtils.appendParameter(uri, SESSION_ID, sessionId);
        // Added under the same two conditions that make getDbName non-null.
        if (getConferenceId() != null && !TextUtils.isEmpty(sessionId))
            uri = UriUtils.appendParameter(uri, "db_name", getDbName());

        return uri;
    }

    public void setUserData(String key, String value) {
        // Scopes the key per conference. Example: "notification_sync_status" with conference 42
        // becomes "notification_sync_status_42"; with no session the suffix is "null".
        key += "_" + getConferenceId();
        sessionManager.getAccountManager().setUserData(key, value);
    }

    public String getUserData(String key) {
        key += "_" + getConferenceId();
        return sessionManager.getAccountManager().getUserData(key);
    }

    public boolean isNotificationSyncRequired() {
        // A sync is required only when a conference exists and its first sync has completed.
        Long conferenceId = getConferenceId();

        if (conferenceId == null) return false;

        if (!isFirstSyncComplete(conferenceId)) return false;

        String key = "notification_sync_timestamp";
        String statusKey = "notification_sync_status";
        String statusStr = getUserData(statusKey);
        String timestampStr = getUserData(key);
        Log.v(TAG, "StatusStr = " + statusStr);
        Log.v(TAG, "TimestampStr = " + timestampStr);
        // If either the status or the timestamp is missing, a sync is treated as required.
        if (TextUtils.isEmpty(statusStr) || TextUtils.isEmpty(timestampStr)) return true;

        final int statusVal = Integer.parseInt(statusStr);
        final long prevTimestamp = Long.parseLong(timestampStr);
        // Fifteen minutes in milliseconds, i.e. 900000.
        final long fifteenMinMs = 15 * 60 * 1000;
        Log.v(TAG, "PrevTimestamp = " + prevTimestamp);
        Log.v(TAG, "Current - prev = " + (System.currentTimeMillis() - prevTimestamp));
        // status 1: a sync is still running; after the timeout it is marked with status 2
        if (statusVal == 1) {
            // With status 1 this method never requests a sync; it only rewrites the status once
            // the entry is older than fifteen minutes.
            final boolean processing = (System.currentTimeMillis() - prevTimestamp > fifteenMinMs);

            if (processing) {
                setUserData(statusKey, Integer.toString(2));
            }
            return false;

        }

        // Any other status requires a sync once the timestamp is more than fifteen minutes old.
        // Example: 20 minutes ago gives true, 10 minutes ago gives false.
        return System.currentTimeMillis() - prevTimestamp > fifteenMinMs;
    }

    public HttpLoggingInterceptor.Level getLogLevel() {
        // HTTP request logging is turned off for every API config built here.
        return HttpLoggingInterceptor.Level.NONE;
    }

    public boolean isAuthorized() {
        Session session = getCurrentSession();

        if (session == null) return false;

        // Anonymous sessions count as authorized without a token; other sessions need a non-empty
        // token.
        return isAnonymousUser() || !TextUtils.isEmpty(session.getAccount().getToken());
    }

    public boolean isFCMRegistrationPending() {
        // Pending only for authorized, non-anonymous users who have no stored registration id yet.
        return isAuthorized() && !isAnonymousUser() && TextUtils.isEmpty(getFCMRegistrationId());
    }

    public String getFCMRegistrationId() {
        return sessionManager.getAccountManager().getUserData(FCM_REG_ID);
    }

    public void setFCMRegistrationId(String id) {
        sessionManager.getAccountManager().setUserData(FCM_REG_ID, id);
    }

    public DbHelper getDbHelper()
    {
        return getDbHelper("conference");
    }

    public DbHelper getDbHelper(String prefix)
    {
        // Constructs a new helper on each call, using the fixed "conference" name and the database
        // name current at that moment. getDbName is null when there is no session.
        return new AndroidDbHelper(this, "conference", getDbName());
    }

    public File getFilesDir() {
        return getContext().getFilesDir();
    }

    public MyScheduleObserver getMyScheduleObserver() {
        // Unlike the observer cached in getAppConfig, this builds fresh helpers from the current
        // session on every call.
        MyScheduleAlarmHelper alarmHelper = getMyScheduleAlarmHelper();
        AndroidCalendarHelper calendarHelper = getCalendarHelper();
        return new AndroidMyScheduleObserver(alarmHelper, calendarHelper);
    }

    public MyScheduleAlarmHelper getMyScheduleAlarmHelper() {
        return new MyScheduleAlarmHelper(mContext, getDbHelper("conference"), getPrefsManager(), isAnonymousUser(), getConferenceId());
    }

    public AndroidCalendarHelper getCalendarHelper() {
        AndroidCalendarHelper calendarHelper = new AndroidCalendarHelper.Builder()
                .account(sessionManager.getAccountManager().getAccount())
                .dbHelper(getDbHelper("conference"))
                .conference(getConference())
                .contentResolver(getContentResolver())
                .prefsManager(getPrefsManager())
                .build();
        return calendarHelper;
    }

    public Account getAccountWithError() {
        return sessionManager.getAccountManager().getAccountWithError();
    }

    public boolean canAddAnonymousAccount() {
        // An anonymous account may be added only when the account manager has no account at all.
        return sessionManager.getAccountManager().getAccount() == null;
    }

    public String getPassword() {
        Session session = getCurrentSession();
        return session == null ? null : session.getAccount().getPassword();
    }

    public void setToken(String token) {
        sessionManager.setToken(token);
    }

    public Account getAccount() {
        return sessionManager.getAccountManager().getAccount();
    }

    public void setPassword(String password) {
        sessionManager.setPassword(password);
    }

    public String getToken() {
        return sessionManager.getAccountManager().getToken();
    }

    public boolean isUserSettingPasswordState() {
        UserDTO user = getUser();
        return user != null && user.isStateSettingPassword();
    }

    public boolean isUserUnactivated() {
        UserDTO user = getUser();
        return user != null && user.isUnactivated();
    }

    public void setUser(UserDTO user) {
        sessionManager.setUser(user);
    }

    public void login(UserDTO user, ConferenceDto appConference) throws Exception {
        // Non-anonymous users are rejected unless they are authorized, unactivated or in the
        // password-setting state. The error message comes from the translation store.
        if (!user.anonymous && !user.isStateAuthorized() &&
                !user.isUnactivated() && !user.isStateSettingPassword())
        {
            throw new Exception(t(R.string.errors_account_not_authorized));
        }

        sessionManager.login(user, appConference);

        // Stores the current version code so that isUpgradePending returns false until the app
        // version changes.
        GlobalPrefs.setAppVersion(getPrefsManager(), getAppInfo().getVersionCode());
        if (!user.anonymous) {
            // The referrer and app-link URL are cleared only for real, non-anonymous users.
            GlobalPrefs.setReferrer(getPrefsManager(), null);
            GlobalPrefs.setAppLinkUrl(getPrefsManager(), null);
        }
        GlobalPrefs.setAppStateInvalid(getPrefsManager(), false);
        // Sync is enabled last, after the session manager holds the newly logged-in account.
        setupSync();
    }

}
