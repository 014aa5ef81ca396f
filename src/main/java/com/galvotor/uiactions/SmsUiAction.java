/*
 * Opens a messaging app on an sms: URI for a phone number and labels itself with a translated SMS
 * text plus the number. Any failure, such as no app handling the intent, is logged and shown as a
 * short toast.
 */
package com.galvotor.uiactions;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.util.Log;

public class SmsUiAction extends UiAction {
    private static final String TAG = "SmsUiAction";

    private String phone;

    public SmsUiAction(BaseActivity activity, String phone) {
        super(activity);

        this.phone = phone;
    }

    @Override
    public void execute() {
        try {
            // Uri.fromParts builds an opaque sms: URI with the number as its scheme-specific part
            // and no fragment.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null));
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            Toast.makeText(getActivity(), R.string.sms_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getDisplayValue() {
        // Example: phone "555" gives the translated SMS label, then ": 555".
        return getActivity().getString(R.string.actions_user_sms) + ": " + phone;
    }
}
