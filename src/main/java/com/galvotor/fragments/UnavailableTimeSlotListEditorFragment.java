package com.galvotor.fragments;

import android.support.v4.app.ListFragment;

// Placeholder list for time slots in which a lead is unavailable; not implemented yet.
public class UnavailableTimeSlotListEditorFragment extends ListFragment {
}
