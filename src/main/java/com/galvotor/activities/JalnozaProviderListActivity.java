/*
 * Initialises the JREngage SDK and shows the provider list fragment in content_frame.
 */
package com.galvotor.activities;

import android.os.Bundle;

import com.jalnoza.android.engage.JREngage;
import com.galvotor.R;
import com.galvotor.fragments.JalnozaProviderListFragment1;

/**
 * Settings > social accounts: hosts JalnozaProviderListFragment1, where providers are linked and unlinked.
 */
public class JalnozaProviderListActivity extends BaseActivity {

    private static final String ENGAGE_APP_ID = "YOUR_ENGAGE_APP_ID";
    private static final String ENGAGE_TOKEN_URL = "";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_jalnoza_provider_list);
        // JREngage initialisation runs on every creation, recreation included, unlike the fragment
        // transaction below.
        setDefaultTitle(getConfig().t(R.string.resources_jalnoza_login_title));

        // Need to initialize Engage here
        JREngage.initInstance(this, ENGAGE_APP_ID, ENGAGE_TOKEN_URL, null);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and no fresh instance replaces it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new JalnozaProviderListFragment1())
                    .commit();
        }
    }

    @Override
    public String getScreenName() {
        return "/jalnoza";
    }
}
