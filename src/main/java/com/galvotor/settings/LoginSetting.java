/*
 * Shows login through the activity's own Router rather than Setting's.
 */
package com.galvotor.settings;

public class LoginSetting extends Setting {

    @Override
    public void launch() {
        getActivity().getRouter().showLogin();
    }
}
