/*
 * Shows an alert dialog whose body is an inflated layout with a message text view. newInstance
 * stores the message in the arguments under "message" and sets cancelability on the fragment
 * itself. onCreateDialog reads both back when it builds the dialog.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvotor.R;

public class GenericProgressDialogFragment extends DialogFragment {
    private static final String TAG = "GenericProgressDialogFragment";

    public static GenericProgressDialogFragment newInstance(String message, boolean cancelable) {
        GenericProgressDialogFragment dialog = new GenericProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        // This is stored on the fragment, not in the arguments. onCreateDialog reads it back
        // through isCancelable().
        dialog.setCancelable(cancelable);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.fragment_generic_progress_dialog, null);
        builder.setView(contentView);

        TextView progressMsgTxt = (TextView)contentView.findViewById(R.id.progress_message);
        progressMsgTxt.setText(getArguments().getString("message"));

        Dialog dialog = builder.create();

        // The same flag is applied to both back-button and outside-touch dismissal, so the two
        // always agree.
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable());

        return dialog;
    }
}
