/*
 * Picks the user and conference at startup from three stored sources, tried in order: an app link
 * URL, the stored branch parameters, then credentials cached in GlobalPrefs. Each handler returns
 * true only when it logged a user in or selected a conference. Each catches and logs its own
 * exceptions, so a failure falls through to the next source. Afterwards all three sources are
 * cleared, whichever one succeeded, so each is used at most once.
 */
package com.galvotor.steps;

import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;
import com.galvotor.util.Log;

import org.json.JSONObject;

public class SetupUserAndConferenceStep extends Step {

    private static final String TAG = "SetupUserAndConferenceStep";

    private Config config;
    private SessionManager sessionManager;
    private MainViewState viewState;

    public SetupUserAndConferenceStep(Config config, SessionManager sessionManager, MainViewState viewState) {
        this.config = config;
        this.viewState = viewState;
        this.sessionManager = sessionManager;
    }

    /**
     * Resolves the conference through a client for the stored URL's host. If the URL has a jwt
     * query parameter, it logs in with that token and succeeds only if isAuthorized accepts the
     * user. If it has none, it just selects the conference without logging in. Both successful
     * paths save the full URL as the view state's redirect URL. A jwt login that is not authorized
     * returns false, so execute moves on to the branch parameters.
     */
    public boolean handleAppLinkUrl() {
        boolean appLinkUrlConsumed = false;

        try {
            String appLinkUrl = GlobalPrefs.getAppLinkUrl(config.getPrefsManager());
            if (!TextUtils.isEmpty(appLinkUrl)) {
                Uri uri = Uri.parse(appLinkUrl);
                Galvotor client = config.galvotorClientForHost(uri.getHost());
                ConferenceDto conference = client.getService().conference()
                        .body();
                if (!TextUtils.isEmpty(uri.getQueryParameter("jwt"))) {
                    LoginForm loginForm = new LoginForm();
                    loginForm.setJwt(uri.getQueryParameter("jwt"));
                    UserDTO user = AuthUtils.login(client, loginForm);
                    if (SessionManager.Companion.isAuthorized(conference, user)) {
                        config.login(user, conference);
                        viewState.setRedirectUrl(uri.toString());
                        appLinkUrlConsumed = true;
                    }
                } else {
                    sessionManager.setConference(conference);
                    viewState.setRedirectUrl(uri.toString());
                    appLinkUrlConsumed = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return appLinkUrlConsumed;
    }

    /**
     * getString throws JSONException when conference_id is absent, and the catch turns that into
     * false. optString yields an empty jwt when none is stored, so a missing token means the
     * conference is selected without login. The conference is fetched by id through the anonymous
     * root service, and the login client is built from its subdomain.
     */
    public boolean handleBranchParameters() {
        boolean handledParam = false;

        try {
            String branchParams = GlobalPrefs.getBranchParams(config.getPrefsManager());
            if (!TextUtils.isEmpty(branchParams)) {
                JSONObject json = new JSONObject(branchParams);

                String conferenceId = json.getString("conference_id");
                String jwt = json.optString("jwt"); // If coming through Branch, may have encoded JWT auth token

                if (!TextUtils.isEmpty(conferenceId)) {
                    ConferenceDto conference = config.anonymousRootGalvotorService()
                            .conference(conferenceId)
                            .body();
                    Galvotor client =
                            config.galvotorClientForHost(conference.getSubdomain() + ".events-platform.example");
                    if (!TextUtils.isEmpty(jwt)) {
                        LoginForm loginForm = new LoginForm();
                        loginForm.setJwt(jwt);
                        UserDTO user = AuthUtils.login(client, loginForm);
                        if (SessionManager.Companion.isAuthorized(conference, user)) {
                            config.login(user, conference);
                            handledParam = true;
                        }
                    } else {
                        sessionManager.setConference(conference);
                        handledParam = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return handledParam;
    }

    /**
     * Logs in again with the email, password and conference id that CheckAppStateStep cached
     * before its logout; -1 marks that no conference id is cached. Unlike the other two handlers,
     * this one never selects a conference without an authorized login.
     */
    public boolean handleCachedCredentials() {
        boolean cachedCredentialsConsumed = false;
        try {
            String cachedEmail =
                    GlobalPrefs.getCachedEmail(config.getPrefsManager());
            String cachedPassword =
                    GlobalPrefs.getCachedPassword(config.getPrefsManager());

            Long cachedConferenceId =
                    GlobalPrefs.getCachedConferenceId(config.getPrefsManager());

            if (!TextUtils.isEmpty(cachedEmail) &&
                    !TextUtils.isEmpty(cachedPassword) &&
                    cachedConferenceId != -1) {
                ConferenceDto conference = config.anonymousRootGalvotorService()
                        .conference(String.valueOf(cachedConferenceId))
                        .body();

                Galvotor client =
                        config.galvotorClientForHost(conference.getSubdomain() + ".events-platform.example");
                LoginForm loginForm = new LoginForm();
                loginForm.setEmail(cachedEmail);
                loginForm.setPassword(cachedPassword);
                UserDTO user = AuthUtils.login(client, loginForm);
                if (SessionManager.Companion.isAuthorized(conference, user)) {
                    config.login(user, conference);
                    cachedCredentialsConsumed = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return cachedCredentialsConsumed;
    }

    @Override
    public void execute() throws Exception {
        // Short-circuit order: a later source is tried only when the earlier one returned false.
        if (!handleAppLinkUrl()) {
            if (!handleBranchParameters()) {
                handleCachedCredentials();
            }
        }

        // Clearing runs whether or not any source succeeded, and it includes the cached password,
        // so the same link or credentials are not replayed on the next start.
        GlobalPrefs.setAppLinkUrl(config.getPrefsManager(), null);
        GlobalPrefs.setBranchParams(config.getPrefsManager(), null);
        GlobalPrefs.clearAuthInfoFromCache(config.getPrefsManager());
    }
}
