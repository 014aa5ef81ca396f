/*
 * Builds the About dialog from AppInfo as "name version (code)", for example "App 2.1 (42)". The
 * title and button text are translated through the hosting activity's Config.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.AppInfo;
import com.galvotor.config.Config;

/** Settings "About": the app's name and version. */
public class AboutDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppInfo appInfo = new AppInfo(getActivity());
        return new AlertDialog.Builder(getActivity())
                .setTitle(getConfig().t(R.string.about))
                .setMessage(appInfo.getApplicationName() + " " + appInfo.getVersionName() + " (" + appInfo.getVersionCode() + ")")
                .setPositiveButton(getConfig().t(R.string.actions_ok), null)
                .create();
    }

    public Config getConfig() {
        // The cast requires a BaseActivity host and an attached fragment, since getActivity() is
        // null before attachment.
        return ((BaseActivity) getActivity()).getConfig();
    }
}
