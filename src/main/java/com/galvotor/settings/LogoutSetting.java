/*
 * Shows a logout confirmation dialog instead of logging out directly.
 */
package com.galvotor.settings;

import com.galvotor.fragments.LogoutConfirmationDialogFragment;

public class LogoutSetting extends Setting {

    @Override
    public void launch() {
        new LogoutConfirmationDialogFragment().show(getActivity().getSupportFragmentManager(), getClass().getName());
    }
}
