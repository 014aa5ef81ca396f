/*
 * Builds a yes/no alert dialog from an argument Bundle and passes button presses and cancellation
 * to a handler given at creation. The factory keeps the handler in a field and the Bundle as the
 * fragment arguments. onCreateDialog then reads the title, message, button labels and
 * cancelability from those arguments. Title and message each try a literal string first, then a
 * string resource id, then a fixed default text. Button labels are translated through the host
 * activity's Config, so the host must be a BaseActivity.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.interfaces.ConfirmationDialogHandler;

public class GenericConfirmationDialogFragment extends DialogFragment {
    private static final String TAG = "GenericConfirmationDialogFragment";
    /**
     * When this is null, button clicks and cancellation are still handled by the dialog but
     * reported to no one.
     */
    private ConfirmationDialogHandler mHandler;

    public static final String MESSAGE_RES_ID = "message_res_id";
    public static final String MESSAGE = "message";
    public static final String TITLE_RES_ID = "title_res_id";
    public static final String TITLE = "title";
    public static final String YES_RES_ID = "yes_res_id";
    public static final String NO_RES_ID = "no_res_id";
    public static final String CANCELABLE = "cancelable";

    /**
     * Callers fill args using the public key constants. Any key left out takes the defaults read
     * in onCreateDialog, getTitle and getMessage.
     */
    public static GenericConfirmationDialogFragment newInstance(Bundle args,
                                                                ConfirmationDialogHandler handler) {
        GenericConfirmationDialogFragment instance = new GenericConfirmationDialogFragment();
        instance.setConfirmationDialogHandler(handler);
        instance.setArguments(args);

        return instance;
    }

    public void setConfirmationDialogHandler(ConfirmationDialogHandler handler) {
        mHandler = handler;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A missing key means not cancelable. The builder flag covers the back button, and the
        // same value is applied to touches outside at the end, after create().
        final boolean cancelable = getArguments().getBoolean(CANCELABLE, false);
        builder.setMessage(getMessage()).setTitle(getTitle()).setCancelable(cancelable);

        // The value -1 means "no button". For example, a Bundle holding only YES_RES_ID gives a
        // dialog with a single positive button and no negative one.
        int yesResId = getArguments().getInt(YES_RES_ID, -1);
        if (yesResId != -1) {
            builder.setPositiveButton(getConfig().t(yesResId), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (mHandler != null) {
                        mHandler.onPositiveConfirmation(dialog, id);
                    }
                }
            });
        }

        // The negative button follows the same rule as the positive one, so a Bundle with neither
        // id gives a dialog with no buttons.
        int noResId = getArguments().getInt(NO_RES_ID, -1);
        if (noResId != -1) {
            builder.setNegativeButton(getConfig().t(noResId), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (mHandler != null) {
                        mHandler.onNegativeConfirmation(dialog, id);
                    }
                }
            });
        }

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);

        return dialog;
    }

    /**
     * Back-button or outside-touch cancellation is reported as a negative confirmation with id -1.
     * That id lets the handler tell it apart from an actual No press, which passes the id
     * AlertDialog supplies for its negative button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mHandler != null) {
            mHandler.onNegativeConfirmation(dialog, -1);
        }

        super.onCancel(dialog);
    }


    /**
     * A non-empty TITLE string wins. An empty or missing one falls back to TITLE_RES_ID resolved
     * through getString. With neither present, a fixed default text is returned. getMessage uses
     * the same order with the MESSAGE keys.
     */
    public String getTitle() {
        String title = getArguments().getString(TITLE);
        if (TextUtils.isEmpty(title)) {
            int titleResId = getArguments().getInt(TITLE_RES_ID, -1);
            if (titleResId == -1) {
                title = "Title Goes Here";
            } else {
                title = getString(titleResId);
            }
        }
        return title;
    }

    public String getMessage() {
        String message = getArguments().getString(MESSAGE);
        if (TextUtils.isEmpty(message)) {
            int messageResId = getArguments().getInt(MESSAGE_RES_ID, -1);
            if (messageResId == -1) {
                message = "Message Goes Here";
            } else {
                message = getString(messageResId);
            }
        }
        return message;
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    /**
     * This throws ClassCastException if the host activity is not a BaseActivity. getConfig depends
     * on that cast.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }
}
