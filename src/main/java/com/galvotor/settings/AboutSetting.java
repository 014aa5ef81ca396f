/*
 * Launching shows the about dialog on the host activity, tagged with this class's name.
 */
package com.galvotor.settings;

import com.galvotor.fragments.AboutDialogFragment;

public class AboutSetting extends Setting {

    @Override
    public void launch() {
        new AboutDialogFragment().show(getActivity().getSupportFragmentManager(), getClass().getName());
    }
}
