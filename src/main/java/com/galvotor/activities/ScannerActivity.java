package com.galvotor.activities;

import android.support.v4.app.Fragment;

import com.galvotor.fragments.ScannerFragment;

/**
 * The QR code scanner (extra title).
 */
public class ScannerActivity extends ZFragmentActivity {

    @Override
    public Fragment newFragment() {
        // A new fragment on every call. ZFragmentActivity only adds it when the activity is first
        // created.
        return new ScannerFragment();
    }
}
