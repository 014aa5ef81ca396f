/*
 * Lets the user set a new password. The two fields are checked locally, and then a
 * ChangePasswordTask runs behind a progress dialog. The three onUpdate methods handle the task's
 * outcome, and each one clears mUpdateTask and hides that dialog. The success handler stores the
 * new password in the config and closes the screen.
 */
package com.galvotor.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.ChangePasswordTask;

public class ChangePasswordActivity extends BaseActivity {

  private static final String TAG = "Change Password Activity";
  private static final String TAG_UPDATE_PROGRESS_DIALOG = "update_progress_dialog";

  public static String USER_ID = "user_id";

  protected EditText mNewPasswordTxt, mConfirmPasswordTxt;

  /**
   * Holds the running task; set to null by each outcome handler.
   */
  private ChangePasswordTask mUpdateTask;
  private String mNewPassword = null;
  private String mConfirmPassword = null;

  @Override
  public void zOnCreate(Bundle savedInstanceState) {
    super.zOnCreate(savedInstanceState);

    setContentView(R.layout.activity_change_password);
    ButterKnife.bind(this);

    initEditTextFields();
  }

  public long getProfileUserId() {

    // Returns 0 when the intent carries no such extra.
    return getIntent().getLongExtra(UserProfileActivity.USER_ID, 0L);
  }

  public void initEditTextFields() {
    mNewPasswordTxt = (EditText) findViewById(R.id.new_password);
    mConfirmPasswordTxt = (EditText) findViewById(R.id.repeat_password);
  }

  @OnClick(R.id.update_password_button)
  public void update(View view) {

    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mNewPasswordTxt.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(mConfirmPasswordTxt.getWindowToken(), 0);

    mNewPassword = mNewPasswordTxt.getText().toString();
    mConfirmPassword = mConfirmPasswordTxt.getText().toString();

    // Checks run in order and only the first failure shows its toast: fewer than six characters,
    // then a mismatched confirmation, then a password equal to the account email. For example,
    // "abc" fails the length check before any other check runs.
    if (mNewPassword.length() < 6) {
      Toast.makeText(ChangePasswordActivity.this, getConfig().t(R.string.errors_password_length),
          Toast.LENGTH_LONG).show();
    } else if (!mNewPassword.equals(mConfirmPassword)) {
      Toast.makeText(ChangePasswordActivity.this,
          getConfig().t(R.string.errors_password_mismatch),
          Toast.LENGTH_LONG).show();
    } else if (mNewPassword.equals(getConfig().getEmail())) {
      Toast.makeText(ChangePasswordActivity.this,
          getConfig().t(R.string.errors_password_same_as_email),
          Toast.LENGTH_LONG).show();
    } else {
      executeUpdateTask();
    }
  }

  public void executeUpdateTask() {
    showProgressDialog(TAG_UPDATE_PROGRESS_DIALOG,
        getConfig().t(R.string.actions_updating));
    // The task receives the confirmation as well as the new password.
    mUpdateTask = new ChangePasswordTask(ChangePasswordActivity.this, mNewPassword,
        mConfirmPassword);
    mUpdateTask.execute();
  }

  public void onUpdateSuccessed(Boolean success) {
    mUpdateTask = null;
    hideDialog(TAG_UPDATE_PROGRESS_DIALOG);

    // The token is read before setPassword and written back after it, so storing the new password
    // leaves the token as it was.
    final String token = getConfig().getToken();
    getConfig().setPassword(mNewPassword);
    getConfig().setToken(token);
    // A false result still stores the password and closes the screen, only without the toast.
    if (success) {
      Toast.makeText(ChangePasswordActivity.this,
          getConfig().t(R.string.mapbuzz_auth_password) + " "
              + getConfig().t(R.string.actions_successfully_updated),
          Toast.LENGTH_LONG).show();
    }

    finish();
  }

  public void onUpdateFailed(String error) {
    mUpdateTask = null;
    hideDialog(TAG_UPDATE_PROGRESS_DIALOG);
    // An empty error falls back to the generic try-again text, and the screen stays open for
    // another attempt.
    Toast.makeText(ChangePasswordActivity.this, TextUtils.isEmpty(error) ?
            getConfig().t(R.string.errors_try_again) : error,
        Toast.LENGTH_LONG).show();
  }

  public void onUpdateCancelled() {
    mUpdateTask = null;
    hideDialog(TAG_UPDATE_PROGRESS_DIALOG);
  }

  @Override
  public String getScreenName() {
    return "/user/change_password";
  }
}
