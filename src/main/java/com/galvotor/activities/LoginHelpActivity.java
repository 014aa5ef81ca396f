/*
 * Sends a password reset request for the entered e-mail and reports the outcome in a toast. A
 * progress dialog under a fixed tag covers the request. mRequestTask tracks the request until a
 * callback clears it, and onDestroy cancels it if it is still set.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.asynctasks.RequestResetPasswordTask;

/**
 * Asks the server to email a reset-password link to the address typed in (RequestResetPasswordTask).
 */
public class LoginHelpActivity extends BaseActivity {

    private static final String TAG_REQUEST_PROGRESS_DIALOG = "request_progress_dialog";

    private EditText mEmailEditText;
    /**
     * Non-null only while a request has not reported back; both callbacks null it, so onDestroy
     * cancels only an unfinished request.
     */
    private RequestResetPasswordTask mRequestTask;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_login_help);
        setDefaultTitle(getConfig().t(R.string.resources_user_reset_password_title));
        if (savedInstanceState != null) {
            // a request started by a previous instance no longer reports here
            hideDialog(TAG_REQUEST_PROGRESS_DIALOG);
        }

        mEmailEditText = (EditText) findViewById(R.id.email);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestResetPassword();
            }
        });
    }

    public void requestResetPassword() {
        showProgressDialog(TAG_REQUEST_PROGRESS_DIALOG, getConfig().t(R.string.actions_processing), false);
        // The address is trimmed of surrounding whitespace before it is sent.
        mRequestTask = new RequestResetPasswordTask(this, mEmailEditText.getText().toString().trim());
        mRequestTask.execute();
    }

    public void onRequestSuccess() {
        mRequestTask = null;
        hideDialog(TAG_REQUEST_PROGRESS_DIALOG);
        Toast.makeText(this, getConfig().t(R.string.resources_onboarding_link_sent), Toast.LENGTH_LONG).show();
        finish();
    }

    public void onRequestFailure(String error) {
        mRequestTask = null;
        hideDialog(TAG_REQUEST_PROGRESS_DIALOG);
        // On failure the activity stays open with the typed address kept for another try.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        if (mRequestTask != null) {
            mRequestTask.cancel(true);
            mRequestTask = null;
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "/user/reset_password";
    }
}
