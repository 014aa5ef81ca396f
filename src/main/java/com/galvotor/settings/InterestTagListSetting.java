/*
 * Opens the interest tag list screen, started through the settings fragment.
 */
package com.galvotor.settings;

import android.content.Intent;

import com.galvotor.activities.InterestTagListActivity;

public class InterestTagListSetting extends Setting {
    @Override
    public void launch() {
        Intent intent = new Intent(getActivity(), InterestTagListActivity.class);
        getFragment().startActivity(intent);
    }
}
