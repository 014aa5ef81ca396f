/*
 * Builds a two-button alert whose texts all come from the config's t translation. It calls logout
 * on the host activity only when yes is pressed; no just dismisses the dialog.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;

/**
 * Asks before logging out; yes runs BaseActivity.logout().
 */
public class LogoutConfirmationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be a BaseActivity, because the config is read through the cast in
        // getBaseActivity.
        final Config config = getBaseActivity().getConfig();

        return new AlertDialog.Builder(getActivity())
                .setTitle(config.t(R.string.actions_user_logout))
                .setMessage(config.t(R.string.actions_user_logout_warning))
                .setPositiveButton(config.t(R.string.actions_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The activity is looked up again when the button is clicked, rather than
                        // captured when the dialog was built.
                        getBaseActivity().logout();
                    }
                })
                .setNegativeButton(config.t(R.string.actions_no), null)
                .create();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
