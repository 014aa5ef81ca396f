package com.galvotor.activities;

import android.os.Bundle;

/**
 * The email + password login of an existing account; once signed in the app starts again from MainActivity.
 */
public class LoginActivity extends BaseLoginActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setupLoginForm();
    }

    @Override
    public void onAuthentication() {
        // The base handling runs before goRoot() restarts the app from MainActivity.
        super.onAuthentication();

        goRoot();
    }
}
