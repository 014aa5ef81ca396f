/*
 * Connects SetPasswordFragment to its layout. The constructor fills both password field references
 * and wires the submit button to onSubmitClicked, and unbind reverses each of those steps.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;
import com.galvotor.ui.ZEditText;

public class SetPasswordFragment_ViewBinding implements Unbinder {
    private SetPasswordFragment target;

    /**
     * Holds the submit button so unbind can remove its click listener.
     */
    private View view2131297148;

    @UiThread
    public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // the layout.
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordEditText'", ZEditText.class);
        target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEditText'", ZEditText.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClicked'");
        view2131297148 = view;
        // The debouncing listener ignores a tap that follows the previous one too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordFragment target = this.target;
        // A second unbind call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPasswordEditText = null;
        target.confirmPasswordEditText = null;

        view2131297148.setOnClickListener(null);
        view2131297148 = null;
    }
}
