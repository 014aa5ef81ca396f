/*
 * Opens the password change screen only while the device is online; when offline it shows a short
 * toast instead.
 */
package com.galvotor.settings;

import android.content.Intent;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.ChangePasswordActivity;
import com.galvotor.util.NetworkUtils;

public class ChangePasswordSetting extends Setting {

    @Override
    public void launch() {
        // Connectivity is checked with the application context that Config supplies.
        if (!NetworkUtils.isDeviceOnline(getApplicationContext())) {
            Toast.makeText(getActivity(), R.string.change_password_network_connectivity_required, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
            getFragment().startActivity(intent);
        }
    }
}
