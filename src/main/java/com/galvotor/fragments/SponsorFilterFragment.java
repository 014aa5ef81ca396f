/*
 * Filter screen with a sort component created with id 30, plus one tag filter.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByTagComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.db.models.AccountTag;

public class SponsorFilterFragment extends FilterFragment {
    @Override
    public void setupFilterComponents(View v, Bundle savedInstanceState) {
        addComponent(new SortComponent(this, v, savedInstanceState, 30));
        // The tag filter uses the "recommendation" tag kind when AccountTag reports such tags,
        // otherwise "exhibitor".
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            addComponent(new FilterByTagComponent(this, v, savedInstanceState, "recommendation"));
        } else {
            addComponent(new FilterByTagComponent(this, v, savedInstanceState, "exhibitor"));
        }
    }
}
