/*
 * Starts a send intent addressed to a single email address and labels itself with that address.
 * Any exception from starting the activity, for example when no app handles the intent, is logged
 * and reported with a short toast instead of propagating.
 */
package com.galvotor.uiactions;

import android.content.Intent;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.util.Log;

public class EmailUiAction extends UiAction {
    private final static String TAG = "EmailUiAction";

    private String mEmail;

    public EmailUiAction(BaseActivity activity, String email) {
        super(activity);

        mEmail = email;
    }

    @Override
    public void execute() {
        try {
            String[] recipients = {mEmail};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.setType("plain/text");
            getActivity().startActivity(intent);
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
            Toast.makeText(getActivity(), R.string.email_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getDisplayValue() {
        // The label is the localized email string, a colon and a space, then the raw address.
        return getActivity().getString(R.string.actions_user_email) + ": " + mEmail;
    }
}
