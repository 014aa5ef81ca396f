/*
 * Changes the signed-in user's password through the API and refreshes the local credentials. When
 * the device is offline it returns at once with a translated no-internet message. Otherwise it
 * sends both password fields, stores the new password and keeps the current token. It then hands
 * the user returned by the server to the session manager. On errors the Result holds the server's
 * error body or a generic message.
 */
package com.galvotor.asynctasks;

import android.util.Log;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.util.NetworkUtils;

public class SetPasswordTask extends DataSyncTask {
    private static final String TAG = "SetPasswordTask";

    private String newPassword;
    private String confirmPassword;

    public SetPasswordTask(Config config, String newPassword, String confirmPassword) {
        super(config);
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();

        if (!NetworkUtils.isDeviceOnline(getConfig().getContext())) {
            result.setSuccess(false);
            result.setResult(getConfig().t(R.string.errors_no_internet));
            return result;
        }

        try {
            Galvotor zInstance = Galvotor.getInstance(getConfig().getAppConfig().getApiConfig());
            UserDTO newUser = zInstance.getService().setPassword(newPassword, confirmPassword).body();

            // The token is read before setPassword and written back after it, so the current token
            // survives the password change.
            String token = getConfig().getToken();
            getConfig().setPassword(newPassword);
            getConfig().setToken(token);
            // The user returned by the server replaces the session's user.
            getConfig().getSessionManager().setUser(newUser);

            result.setSuccess(true);
        } catch (GalvotorError zError) {
            Log.e(TAG, zError.toString(), zError);
            // API errors carry the server's error body back to the caller as the Result text.
            result.setResult(zError.getErrorBody());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            result.setResult("An error has occurred");
        }

        return result;
    }
}
