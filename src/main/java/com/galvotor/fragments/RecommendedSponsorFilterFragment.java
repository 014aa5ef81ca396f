/*
 * Sets up filter controls for the recommended sponsor list: first a sort component created with
 * the value 19, then either describes and desires tag filters scoped to "recommendation" when
 * recommendation tags exist in the database, or otherwise a single tag filter scoped to
 * "exhibitor". Components are added in that order.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByDescribesTagComponent;
import com.galvotor.components.FilterByDesiresTagComponent;
import com.galvotor.components.FilterByTagComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.db.models.AccountTag;

public class RecommendedSponsorFilterFragment extends FilterFragment {

    @Override
    public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
        addComponent(new SortComponent(this, rootView, savedInstanceState, 19));

        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
            addComponent(new FilterByDescribesTagComponent(this, rootView, savedInstanceState, "recommendation"));
            addComponent(new FilterByDesiresTagComponent(this, rootView, savedInstanceState, "recommendation"));
        } else {
            addComponent(new FilterByTagComponent(this, rootView, savedInstanceState, "exhibitor"));
        }
    }
}
