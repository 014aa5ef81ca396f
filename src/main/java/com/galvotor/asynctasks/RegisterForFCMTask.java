/*
 * Registers a push token with the server as an SNS endpoint and, on success, stores the token as
 * the registration id. Any failure is logged and leaves the stored id unchanged.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.SnsEndpointDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

import timber.log.Timber;

public class RegisterForFCMTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "RegisterForFCMTask";

    private String token;
    private Config mConfig;

    public RegisterForFCMTask(Config config, String token) {
        mConfig = config;
        this.token = token;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // register only when a registration is pending and the token is new
            if(mConfig.isFCMRegistrationPending() && ! StringUtils.isEmpty(token) &&
               (mConfig.getFCMRegistrationId() == null || ! mConfig.getFCMRegistrationId().equals(token))) {

                GalvotorService galvotorService = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();
                // The call runs only when registration is pending, the token is non-empty, and it
                // differs from the stored id. For example, with stored "A" the token "B" is sent
                // and "A" is skipped.
                SnsEndpointDTO response = galvotorService.createSnsEndpoint(token).body();

                Timber.v("Got sns_endpoint arn = " + response.arn);
                // Reached only after the endpoint call and the arn log line both succeed. A null
                // response body throws before this line, so the token is not stored.
                mConfig.setFCMRegistrationId(token);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return null;
    }
}
