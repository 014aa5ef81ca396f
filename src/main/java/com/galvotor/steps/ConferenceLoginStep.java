/*
 * Refreshes the auth token for a signed-in, non-anonymous user in a private series or exhibitor
 * app by logging in again with the stored email and password.
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;

public class ConferenceLoginStep extends Step {

    private Config config;

    public ConferenceLoginStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        if (!config.isAnonymousUser()) {
            if (config.isPrivateSeriesApp() || config.getAppInfo().isExhibitorApp()) {
                final Galvotor client =
                        Galvotor.getInstance(config.getAppConfig().getApiConfig());
                final LoginForm loginForm = new LoginForm();
                loginForm.setEmail(config.getEmail());
                loginForm.setPassword(config.getPassword());
                final UserDTO user = AuthUtils.login(client, loginForm);
                // The token is replaced only when a user with a non-empty token comes back;
                // otherwise the old one stays. Login exceptions propagate out of execute.
                if (user != null && !TextUtils.isEmpty(user.token)) {
                    config.setToken(user.token);
                }
            }
        }
    }
}
