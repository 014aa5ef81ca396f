/*
 * Hosts the login form when the Android account manager asks to add or update an account. The
 * authenticator response from the launching intent is told that the request continues. The request
 * type then picks either the form or a disabled screen. On authentication the account name and
 * type are kept as the result bundle. finish reports that bundle to the response, or reports a
 * cancel error if none was set, and reports it only once.
 */
package com.galvotor.activities;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.galvotor.R;

public class AuthenticatorActivity extends BaseLoginActivity {

    public static final String REQUEST_TYPE = "request_type";
    public static final int ADD_ACCOUNT = 1;
    public static final int UPDATE_ACCOUNT = 2;

    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    private Bundle mResultBundle = null;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        readAccountAuthenticatorResponse();

        // Any other request type matches no case, so neither branch sets up a form here.
        switch (getRequestType()) {
            case ADD_ACCOUNT:
                addAccount();
                break;
            case UPDATE_ACCOUNT:
                updateAccount();
                break;
        }
    }

    public void readAccountAuthenticatorResponse() {
        mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    public int getRequestType() {
        // Defaults to ADD_ACCOUNT when the extra is missing.
        return getIntent().getIntExtra(REQUEST_TYPE, ADD_ACCOUNT);
    }

    public void addAccount() {
        // When the config forbids adding accounts, a static disabled layout is shown instead of
        // the form.
        if (getConfig().canAddAccount()) {
            setupLoginForm();
        } else {
            setContentView(R.layout.activity_authenticator_disabled);
        }
    }

    public void updateAccount() {
        setupLoginForm();
    }

    @Override
    public void onAuthentication() {
        super.onAuthentication();

        if (mAccountAuthenticatorResponse != null) {
            final Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, getConfig().getEmail());
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, getConfig().getAccount().type);
            // This must be set before finish below, which hands mResultBundle to the response;
            // without it finish reports a cancellation.
            setAccountAuthenticatorResult(intent.getExtras());
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void finish() {
        if (mAccountAuthenticatorResponse != null) {
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }

            // Cleared so that a second finish call does not report to the response again.
            mAccountAuthenticatorResponse = null;
        }

        super.finish();
    }

    public final void setAccountAuthenticatorResult(Bundle result) {
        mResultBundle = result;
    }

    @Override
    public boolean isHome() {
        // Always true, so the toolbar shows no up arrow, up is ignored, and back closes the app
        // through BaseActivity.
        return true;
    }
}
