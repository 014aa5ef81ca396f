/*
 * Shows the poster section for the id in the activity's fragment args, tagging it with type id 7.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

public class PosterSectionFragment extends ParentSectionFragment {

    private static final int MAP_FEATURE_LOADER = 1000;

    public Long getPosterId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds a fresh bundle from the activity args on each call; if z_id is absent, getLong yields
     * 0.
     */
    @Override
    public Bundle getArgs() {
        Bundle arguments = getBaseActivity().getFragmentArgs();
        Bundle args = new Bundle();
        args.putLong("z_id", arguments.getLong("z_id"));
        args.putInt("z_type_id", 7);
        return args;
    }

    @Override
    public String getScreenName() {
        return "/poster/member/" + getPosterId();
    }

    @Override
    public String getSectionType() {
        return "UiSections::Poster";
    }
}
