/*
 * Opens the profile of the signed-in user, whose id comes from Config.
 */
package com.galvotor.settings;

public class MyProfileSetting extends Setting {

    @Override
    public void launch() {
        getRouter().showUser(getConfig().getUserId());
    }
}
