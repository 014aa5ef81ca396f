/*
 * Section screen for a single exhibitor. getArgs builds a fresh bundle on every call, holding the
 * z_id from the activity's arguments and a fixed z_type_id. The id also forms the tracked screen
 * name.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

public class ExhibitorSectionFragment extends ParentSectionFragment {

    public Long getExhibitorId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public Bundle getArgs() {
        Bundle arguments = getBaseActivity().getFragmentArgs();
        Bundle args = new Bundle();
        // A missing z_id reads as 0, which gives the screen name /exhibitor/member/0.
        args.putLong("z_id", arguments.getLong("z_id"));
        args.putInt("z_type_id", 3);
        return args;
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/member/" + getExhibitorId();
    }

    @Override
    public String getSectionType() {
        return "UiSections::Exhibitor";
    }
}
