/*
 * Performs a blocking login for the configured conference and reports the outcome in a
 * DataSyncTask.Result. It fetches the conference anonymously to learn its subdomain, then logs in
 * against that subdomain's host with the stored form. It calls config.login only when
 * SessionManager accepts the user for that conference.
 */
package com.galvotor.util;

import com.galvotor.R;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.config.Config;
import com.galvotor.db1.SessionManager;

public class LoginHelper {

    private static final String TAG = "LoginHelper";

    private Config config;
    private LoginForm loginForm;

    public LoginHelper(Config config, String emailAddress, String password) {
        this.config = config;
        this.loginForm = new LoginForm();
        this.loginForm.setEmail(emailAddress);
        this.loginForm.setPassword(password);
    }

    public DataSyncTask.Result performLogin() {
        DataSyncTask.Result result = new DataSyncTask.Result();

        // With no network it returns at once with a translated no-internet message and makes no
        // network call.
        if (!NetworkUtils.isDeviceOnline(config.getContext())) {
            result.setSuccess(false);
            result.setResult(config.t(R.string.errors_no_internet));
            return result;
        }

        try {
            // make API call to get the subdomain, so we can make the login call
            ConferenceDto conf = (ConferenceDto) config.anonymousRootGalvotorService()
                    .conference(String.valueOf(config.getConferenceId())).body();

            // The host is built from the conference subdomain, so the login call depends on the
            // anonymous conference fetch above succeeding.
            UserDTO user = AuthUtils.login(config.galvotorClientForHost(conf.getSubdomain() + ".galvotor.com"), loginForm);

            if (SessionManager.Companion.isAuthorized(conf, user)) {
                config.login(user, conf);
                result.setSuccess(true);
            } else {
                result.setSuccess(false);
                result.setResult(config.t(R.string.errors_actions_conference_view_unauthorized));
            }
        } catch (GalvotorError e) {
            result.setResult(e.getErrorBody());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            result.setResult(config.t(R.string.error_try_again));
        }

        return result;
    }
}
