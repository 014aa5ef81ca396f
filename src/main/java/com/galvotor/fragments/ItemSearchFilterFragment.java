/*
 * Filter panel for item search with two components: a filter by item type, then a sort component
 * given 0 as its last argument.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByItemTypeComponent;
import com.galvotor.components.SortComponent;

public class ItemSearchFilterFragment extends FilterFragment {
    @Override
    public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
        addComponent(new FilterByItemTypeComponent(this, rootView, savedInstanceState));
        addComponent(new SortComponent(this, rootView, savedInstanceState, 0));
    }
}
