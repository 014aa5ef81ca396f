/*
 * Builds the poster filter panel. It adds a sort control, tag filtering scoped to "poster", a
 * group filter when no default group is set, and institution filtering, in that order.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByGroupComponent;
import com.galvotor.components.FilterByInstitutionComponent;
import com.galvotor.components.FilterByTagComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.options.PosterOptions;

public class PosterFilterFragment extends FilterFragment {
    @Override
    public void setupFilterComponents(View view, Bundle savedInstanceState) {
        addComponent(new SortComponent(this, view, savedInstanceState, 7));
        addComponent(new FilterByTagComponent(this, view, savedInstanceState, "poster"));

        // Only offer group filtering when no default group is set
        if (((PosterOptions)getOptions()).getDefaultGroupId() == -1) {
            addComponent(new FilterByGroupComponent(this, view, savedInstanceState));
        }

        addComponent(new FilterByInstitutionComponent(this, view, savedInstanceState));
    }
}
