/*
 * Shows the beacon benefits layout with a translated title and binds its OK and cancel buttons to
 * click handlers.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;

public class BeaconBenefitsActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the buttons up in it.
        setContentView(R.layout.activity_beacon_benefits);

        setDefaultTitle(getConfig().t(R.string.resources_beacon_benefits_title));

        ButterKnife.bind(this);
    }

    @OnClick(R.id.ok_button)
    public void onOkClicked(View view) {
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClicked(View view) {
    }
}
