/*
 * Starts whatever intent the Router builds for emailing debug information.
 */
package com.galvotor.settings;

public class EmailDebugInfoSetting extends Setting {

    private static final String TAG = "EmailDebugInfoSetting";

    @Override
    public void launch() {
        getActivity().startActivity(getRouter().getEmailDebugInfoIntent());
    }
}
