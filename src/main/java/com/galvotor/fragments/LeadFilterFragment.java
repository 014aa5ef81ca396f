/*
 * Filter panel for leads with two components. It adds a sort component with 14 as its last
 * argument, then one tag filter. That filter uses "recommendation" tags when any exist in the
 * database and "user" tags otherwise, so only one of the two is ever added.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByTagComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.db.models.AccountTag;

public class LeadFilterFragment extends FilterFragment {
    @Override
    public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
        addComponent(new SortComponent(this, rootView, savedInstanceState, 14));

        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            addComponent(new FilterByTagComponent(this, rootView, savedInstanceState, "recommendation"));
        } else {
            addComponent(new FilterByTagComponent(this, rootView, savedInstanceState, "user"));
        }
    }
}
