/*
 * Edits a user profile and its photo, each saved by its own background task. The fields are filled
 * from the configured user, with the bio's HTML reduced to plain text. update() checks the names
 * and position, opens a progress dialog, and starts UpdateProfileTask for getProfileUserId().
 * Choosing a photo first asks for the picker permission, then runs the image picker, and uploads
 * the picked image with UploadPhotoTask. The on…Successful, on…Failed and on…Cancelled methods end
 * these steps: each one clears the task field and closes the dialog shown under the matching tag.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.asynctasks.UpdateProfileTask;
import com.galvotor.asynctasks.UploadPhotoTask;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.util.IconLoader;
import com.galvotor.util.ImagePicker;
import com.galvotor.util.UIUtils;

public class UserProfileActivity extends BaseActivity {

    private static final String TAG = "UserProfileActivity";
    /**
     * Each task has its own dialog tag, so an update and an upload can show and hide their dialogs
     * independently.
     */
    private static final String TAG_UPDATE_PROGRESS_DIALOG = "update_progress_dialog";
    private static final String TAG_UPLOAD_PROGRESS_DIALOG = "upload_progress_dialog";

    public static String USER_ID = "user_id";

    protected EditText mFirstNameTxt, mLastNameTxt, mPositionTxt, mCompanyTxt, mBioTxt;
    protected ImageView mUserLogo;

    /**
     * Set while a task runs and cleared by its completion methods.
     */
    private UpdateProfileTask mUpdateTask;
    private UploadPhotoTask mUploadTask;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);
        setTitle(getConfig().t(R.string.resources_profile_editor_title));

        mFirstNameTxt = (EditText) findViewById(R.id.first_name);
        mLastNameTxt = (EditText) findViewById(R.id.last_name);
        mPositionTxt = (EditText) findViewById(R.id.position);
        mCompanyTxt = (EditText) findViewById(R.id.company);
        mBioTxt = (EditText) findViewById(R.id.description_text_view);
        mUserLogo = (ImageView) findViewById(R.id.user_logo);

        UserDTO user = getConfig().getUser();
        if (user != null) {
            mFirstNameTxt.setText(user.firstName);
            mLastNameTxt.setText(user.lastName);
            if (user.employee != null) {
                mPositionTxt.setText(user.employee.position);
                mCompanyTxt.setText(user.employee.organization);
            }
            if (!TextUtils.isEmpty(user.content)) {
                // Html.fromHtml strips markup, so the bio is edited, and later sent, as plain
                // text.
                mBioTxt.setText(Html.fromHtml(user.content).toString());
            }
            if (user.icon != null) {
                IconLoader.getInstance(this, R.drawable.default_user_logo).load(user.icon.uri, mUserLogo);
            }
        }

        mUserLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    public long getProfileUserId() {
        // Falls back to the signed-in user's id when the extra is absent.
        return getIntent().getLongExtra(USER_ID, getConfig().getUserId());
    }

    public void update() {
        UIUtils.hideKeyboard(this);

        String firstName = mFirstNameTxt.getText().toString();
        String lastName = mLastNameTxt.getText().toString();
        String position = mPositionTxt.getText().toString();
        String company = mCompanyTxt.getText().toString();

        // Both names are required. A company with no position is rejected, while a position with
        // no company is accepted; for example, company "X" with an empty position shows the
        // position hint.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            Toast.makeText(this, getString(R.string.blank_profile_name_info), Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(company) && TextUtils.isEmpty(position)) {
            Toast.makeText(this, getString(R.string.blank_profile_position_info), Toast.LENGTH_LONG).show();
        } else {
            UserForm form = new UserForm();
            form.setFirstName(firstName);
            form.setLastName(lastName);
            form.setPosition(position);
            form.setCompany(company);
            form.setBio(mBioTxt.getText().toString());

            showProgressDialog(TAG_UPDATE_PROGRESS_DIALOG, getConfig().t(R.string.actions_updating));
            mUpdateTask = new UpdateProfileTask(this, getProfileUserId(), form);
            mUpdateTask.execute();
        }
    }

    public void choosePhoto() {
        requestImagePickerPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                Intent intent = ImagePicker.getIntent(UserProfileActivity.this);
                // If the picker gives no intent, the tap does nothing.
                if (intent != null) {
                    startActivityForResult(intent, ImagePicker.ACTIVITY_SELECT_IMAGE);
                }
            }

            // A denied permission leaves the photo unchanged and shows nothing.
            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the picker's request code is handled, and a result that
        // yields no image uri is ignored.
        if (requestCode == ImagePicker.ACTIVITY_SELECT_IMAGE && resultCode == RESULT_OK) {
            Uri imageUri = ImagePicker.getImageUriFromResult(this, resultCode, data);
            if (imageUri != null) {
                showProgressDialog(TAG_UPLOAD_PROGRESS_DIALOG, getConfig().t(R.string.actions_saving));
                mUploadTask = new UploadPhotoTask(this, imageUri);
                mUploadTask.execute();
            }
        }
    }

    /**
     * Closes the editor only on success; on failure the screen stays open with the typed values so
     * the user can retry.
     */
    public void onUpdateSuccessful() {
        mUpdateTask = null;
        hideDialog(TAG_UPDATE_PROGRESS_DIALOG);
        Toast.makeText(this, getConfig().t(R.string.profile_one) + " "
                + getConfig().t(R.string.actions_successfully_updated), Toast.LENGTH_LONG).show();
        finish();
    }

    public void onUpdateFailed(String error) {
        mUpdateTask = null;
        hideDialog(TAG_UPDATE_PROGRESS_DIALOG);
        // Shows the error text when there is one, and otherwise the generic try-again message.
        Toast.makeText(this, TextUtils.isEmpty(error) ? getConfig().t(R.string.errors_try_again) : error,
                Toast.LENGTH_LONG).show();
    }

    public void onUpdateCancelled() {
        mUpdateTask = null;
        hideDialog(TAG_UPDATE_PROGRESS_DIALOG);
    }

    public void onUploadSuccessful(String iconUri) {
        mUploadTask = null;
        hideDialog(TAG_UPLOAD_PROGRESS_DIALOG);
        // Shows the uploaded photo from the uri passed in, using the default user logo as the
        // placeholder.
        IconLoader.getInstance(this, R.drawable.default_user_logo).load(iconUri, mUserLogo);
    }

    public void onUploadFailed(String error) {
        mUploadTask = null;
        hideDialog(TAG_UPLOAD_PROGRESS_DIALOG);
        Toast.makeText(this, TextUtils.isEmpty(error) ? getConfig().t(R.string.errors_try_again) : error,
                Toast.LENGTH_LONG).show();
    }

    public void onUploadCancelled() {
        mUploadTask = null;
        hideDialog(TAG_UPLOAD_PROGRESS_DIALOG);
    }

    @Override
    public String getScreenName() {
        return "/user/member/" + getProfileUserId() + "/edit";
    }
}
