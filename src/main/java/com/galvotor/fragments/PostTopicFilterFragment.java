/*
 * Filter panel for topic lists that offers only a sort control.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.SortComponent;

public class PostTopicFilterFragment extends FilterFragment {

    @Override
    public void setupFilterComponents(View view, Bundle savedInstanceState) {
        addComponent(new SortComponent(this, view, savedInstanceState, 10));
    }
}
