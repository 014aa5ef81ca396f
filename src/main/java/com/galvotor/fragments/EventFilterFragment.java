/*
 * Fills the event filter screen with sort, day and event-tag components. A track component is
 * added only when the event options carry no default track (-1) and at least one track is stored.
 * The base class saves, clears and persists the components added here on Apply, on Clear and on
 * state save.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByDayComponent;
import com.galvotor.components.FilterByTagComponent;
import com.galvotor.components.FilterByTrackComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.db.models.Track;
import com.galvotor.options.EventOptions;

/**
 * Fragment for configuring event options
 */
public class EventFilterFragment extends FilterFragment {

    @Override
    public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
        // Components are added in this order, so the track filter, when present, comes last.
        addComponent(new SortComponent(this, rootView, savedInstanceState, 4));
        addComponent(new FilterByDayComponent(this, rootView, savedInstanceState));
        addComponent(new FilterByTagComponent(this, rootView, savedInstanceState, "event"));
        // The track filter is only offered when no default track is set and tracks exist
        if ((((EventOptions) getOptions()).getDefaultTrackId() == -1L) &&
                (Track.count(getConfig().getDbHelper()) > 0)) {
            addComponent(new FilterByTrackComponent(this, rootView, savedInstanceState));
        }
    }
}
