/*
 * Section screen for a single lead. getArgs builds a fresh bundle on every call, holding the z_id
 * from the activity's arguments and a fixed z_type_id. The id also forms the tracked screen name.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

public class LeadSectionFragment extends ParentSectionFragment {

    public Long getLeadId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public Bundle getArgs() {
        Bundle arguments = getBaseActivity().getFragmentArgs();
        Bundle args = new Bundle();
        // A missing z_id reads as 0, which gives the screen name /lead/member/0.
        args.putLong("z_id", arguments.getLong("z_id"));
        args.putInt("z_type_id", 2);
        return args;
    }

    @Override
    public String getScreenName() {
        return "/lead/member/" + getLeadId();
    }

    @Override
    public String getSectionType() {
        return "UiSections::Lead";
    }
}
