/*
 * Shows an email-and-password login form, checks the input, and runs a LoginTask whose result
 * comes back through the LoginCallbackHandler methods. Email, password and phone are held in
 * fields. restoreState fills them first from the saved Bundle and then from the launching Intent.
 * initEditTextFields then takes the email from the config when no new account may be added, and
 * only that method copies the values into the views. While a login runs, mLoginTask holds it and a
 * progress dialog is shown under one tag. Each callback that finds a task clears the field and
 * hides that dialog, and onDestroy cancels a task still in flight.
 */
package com.galvotor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.asynctasks.LoginTask;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.interfaces.LoginCallbackHandler;
import com.galvotor.util.LoginHelper;
import com.galvotor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseLoginActivity extends BaseActivity implements LoginCallbackHandler {

	private static final String TAG = "LoginActivity";
	private static final String TAG_LOGIN_PROGRESS_DIALOG = "login_progress_dialog";

	/**
	 * Keys shared by the saved-state Bundle and the launching Intent extras.
	 */
	public static final String EMAIL = "email", PASSWORD = "password", PHONE = "phone";

	protected EditText mEmailEditText, mPasswordEditText;

	@BindView(R.id.need_help_label)
	View needHelpLabel;

	/**
	 * Non-null only while a login started here is outstanding; the callbacks and onDestroy check
	 * it to know whether one is running.
	 */
	private LoginTask mLoginTask;
	private String mEmail, mPassword;
	private String phone;

	public String getEmail() {
		return mEmail;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves what is typed in the fields rather than mEmail/mPassword, so edits that were never
		// submitted survive recreation.
		outState.putString(EMAIL, mEmailEditText.getText().toString());
		outState.putString(PASSWORD, mPasswordEditText.getText().toString());
		outState.putString(PHONE, phone);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void restoreState(Bundle inState) {
		super.restoreState(inState);
		if (inState != null) {
			mEmail = inState.getString(EMAIL);
			mPassword = inState.getString(PASSWORD);
			phone = inState.getString(PHONE);
			// A login started by a previous instance no longer reports here
			hideDialog(TAG_LOGIN_PROGRESS_DIALOG);
		}

		// Intent extras only fill gaps: a restored email wins, and an empty extra leaves mEmail as
		// it was.
		if (TextUtils.isEmpty(mEmail)) {
			Intent intent = getIntent();
			if (intent != null) {
				String email = intent.getStringExtra(EMAIL);
				if (!TextUtils.isEmpty(email)) {
					mEmail = email;
				}
			}
		}

		// Unlike the email, the phone extra is taken even when absent, so phone can remain null.
		if (TextUtils.isEmpty(phone)) {
			Intent intent = getIntent();
			if (intent != null) {
				phone = intent.getStringExtra(PHONE);
			}
		}
	}

	@Override
	public List<Class<? extends Filter>> getFiltersToSkip() {
		// Builds a new list on each call, with AuthorizationFilter as its only entry.
		List<Class<? extends Filter>> filters = new ArrayList<>();
		filters.add(AuthorizationFilter.class);
		return filters;
	}

	@OnClick(R.id.need_help_label)
	public void launchLoginHelpActivity(View view) {
		// Picks a target in order: the conference's own help link overrides the configured one; if
		// both are empty, a known email leads to password reset, otherwise LoginHelpActivity
		// opens.
		String url = getString(R.string.config_login_help_link);
		ConferenceDto conference = getConference();
		if (conference != null && !TextUtils.isEmpty(conference.getLoginHelpLink())) {
			url = conference.getLoginHelpLink();
		}

		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", getConfig().t(R.string.actions_user_login_help));
			intent.putExtra("url", url);
			startActivity(intent);
		} else if (!TextUtils.isEmpty(mEmail)) {
			getRouter().showResetPasswordScreen(mEmail, phone);
		} else {
			startActivity(new Intent(this, LoginHelpActivity.class));
		}
	}

	public void setupLoginForm() {
		setContentView(R.layout.activity_base_login);
		ButterKnife.bind(this);
		if (getConference() != null) {
			setDefaultTitle(getConference().getName());
		}
		// The help label is shown only when the config allows adding an account.
		if (getConfig().canAddAccount()) {
			needHelpLabel.setVisibility(View.VISIBLE);
		} else {
			needHelpLabel.setVisibility(View.GONE);
		}

		initEditTextFields();
	}

	public void initEditTextFields() {
		mEmailEditText = (EditText) findViewById(R.id.login_email);
		mPasswordEditText = (EditText) findViewById(R.id.login_password);
		mEmailEditText.requestFocus();

		View skipButton = findViewById(R.id.skip_button);
		ConferenceDto conf = getConfig().getConference();

		// The skip button appears only in a branded app whose conference is public or has open
		// preferences.
		if (isBrandedApp()
				&& conf != null
				&& (conf.isPublic() || conf.getPreferences().isOpen())) {
			skipButton.setVisibility(View.VISIBLE);
		} else {
			skipButton.setVisibility(View.GONE);
		}

		// When no new account may be added, the config's email replaces any restored or intent
		// email.
		if (!getConfig().canAddAccount()) {
			mEmail = getConfig().getEmail();
		}

		// A known email is locked in place: shown, but neither editable nor focusable, so only the
		// password can be typed.
		if (!TextUtils.isEmpty(mEmail)) {
			mEmailEditText.setText(mEmail);
			mEmailEditText.setEnabled(false);
			mEmailEditText.setFocusable(false);
		}
		if (!TextUtils.isEmpty(mPassword)) {
			mPasswordEditText.setText(mPassword);
		}
	}

	@OnClick(R.id.login_button)
	public void login(View view) {
		// Hide the keyboard
		InputMethodManager imm =
				(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);

		// Reads the fields again even when they were prefilled, so the stored credentials match
		// what is submitted.
		mEmail = mEmailEditText.getText().toString();
		mPassword = mPasswordEditText.getText().toString();

		// A blank email or password, or no network, ends in a toast and no task is started.
		if (TextUtils.isEmpty(mEmail) || TextUtils.isEmpty(mPassword)) {
			Toast.makeText(BaseLoginActivity.this, getConfig().t(R.string.mapbuzz_auth_email)
					+ "/" + getConfig().t(R.string.mapbuzz_auth_password)
					+ " " + getConfig().t(R.string.errors_cant_be_blank), Toast.LENGTH_LONG).show();

		} else {
			if (NetworkUtils.isDeviceOnline(BaseLoginActivity.this)) {
				executeLoginTask();
			} else {
				Toast.makeText(BaseLoginActivity.this, getConfig().t(R.string.errors_no_internet),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@OnClick(R.id.skip_button)
	public void skipLogin(View view) {
		onBackPressed();
	}

	public void executeLoginTask() {
		showProgressDialog(TAG_LOGIN_PROGRESS_DIALOG, getConfig().t(R.string.actions_authenticating),
				false);
		// Each attempt gets a fresh helper with the current config and credentials; mLoginTask
		// keeps the task so the callbacks and onDestroy can find it.
		LoginHelper loginHelper = new LoginHelper(getConfig(), mEmail, mPassword);
		mLoginTask = new LoginTask(loginHelper, BaseLoginActivity.this);
		mLoginTask.execute();
	}

	@Override
	public void onAuthentication() {
		mLoginTask = null;
		hideDialog(TAG_LOGIN_PROGRESS_DIALOG);
	}

	@Override
	public void onAuthenticationFailed(String error) {
		mLoginTask = null;
		hideDialog(TAG_LOGIN_PROGRESS_DIALOG);
		Toast.makeText(BaseLoginActivity.this, TextUtils.isEmpty(error) ?
						getConfig().t(R.string.errors_try_again) : error,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onAuthenticationCancelled() {
		// A cancel report with no tracked task changes nothing; onDestroy clears the field, so a
		// cancel reported after it returns here.
		if (mLoginTask == null) {
			return;
		}
		mLoginTask = null;
		hideDialog(TAG_LOGIN_PROGRESS_DIALOG);
	}

	@Override
	protected void onDestroy() {
		// A login still running is cancelled, and clearing the field makes any later cancel
		// callback return early.
		if (mLoginTask != null) {
			mLoginTask.cancel(true);
			mLoginTask = null;
		}
		super.onDestroy();
	}

	@Override
	public String getScreenName() {
		return "/login";
	}
}
