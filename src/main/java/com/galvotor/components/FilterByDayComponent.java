/*
 * Adds a day picker to a filter screen. The spinner list always starts with an "all days" entry at
 * position 0, followed by the conference days from a repository LiveData, which are numbered from
 * 1. The selected position is restored from saved state, or else from the current event options.
 * save() writes the chosen day into the options and clear() writes the "all days" entry.
 */
package com.galvotor.components;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.db1.repository.ConferenceRepository;
import com.galvotor.db1.vo.ConferenceDay;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.EventOptions;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FilterByDayComponent
        extends FilterComponent {

    private static final String DAY_INDEX = "DAY_INDEX";

    private ArrayAdapter<ConferenceDay> mAdapter;
    private Spinner mDaySpinner;
    /**
     * A value of -1 means no index has been restored yet.
     */
    private int mDayIndex = -1;
    /**
     * Selection events that arrive before the first load are ignored, so the spinner's initial
     * position 0 does not overwrite the restored index.
     */
    private boolean mDaysLoaded = false;
    private ArrayList<ConferenceDay> mConferenceDays = new ArrayList<>();

    public FilterByDayComponent(FilterFragment parentFragment,
                                View parentView,
                                Bundle savedInstanceState) {

        super(parentFragment,
                parentView,
                savedInstanceState);

        // The index is restored before the views are built. It is applied to the spinner only once
        // the days arrive.
        restoreState(savedInstanceState);

        ViewGroup layout = (ViewGroup) parentView.findViewById(R.id.parent_layout);
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        inflater.inflate(R.layout.component_filter_by_day, layout, true);

        // The adapter is backed directly by mConferenceDays, so changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, mConferenceDays);

        mDaySpinner = (Spinner) parentView.findViewById(R.id.day_spinner);
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mDaySpinner.setAdapter(mAdapter);
        mDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (mDaysLoaded) {
                    mDayIndex = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The "all days" entry is added up front so the spinner has a valid item before the
        // repository delivers any data.
        resetDays();

        GalvotorApplication app = (GalvotorApplication) getBaseActivity().getApplication();
        ConferenceRepository conferenceRepository = app.appComponent.getRepoModule().provideConferenceRepository();
        Observer<List<ConferenceDay>> observer = new Observer<List<ConferenceDay>>() {
            @Override
            public void onChanged(@Nullable List<ConferenceDay> conferenceDays) {
                resetDays();
                // Numbering starts at 1 because position 0 holds "all days", so each day's index
                // equals its spinner position. With three days, they get indexes 1, 2 and 3.
                int index = 1;
                for (ConferenceDay day : conferenceDays) {
                    day.setIndex(index);
                    mConferenceDays.add(day);
                    index++;
                }

                Log.v("Filter by day -------------------", "Day index = " + mDayIndex);
                mDaysLoaded = true;
                // Applies the restored index now that the list holds the days. mDaysLoaded is set
                // first so that later user selections are recorded.
                mDaySpinner.setSelection(mDayIndex);

                mAdapter.notifyDataSetChanged();
            }
        };
        // The observation follows the parent fragment's lifecycle, and every change rebuilds the
        // list from scratch through resetDays.
        conferenceRepository.conferenceDays(getConfig().getConferenceId()).observe(getParentFragment(), observer);
    }

    public void restoreState(Bundle savedInstanceState) {

        if(savedInstanceState != null) {
            mDayIndex = savedInstanceState.getInt(DAY_INDEX, -1);
        }

        // When nothing was saved, the index comes from the day currently stored in the event
        // options.
        if(mDayIndex == -1) { //nothing saved in the current fragment
            mDayIndex = this.getEventOptions().getConferenceDay().getIndex();
        }
        Log.v("Filter by day -------------------", "Day index = " + mDayIndex);
    }

    public void resetDays() {
        mConferenceDays.clear();
        mConferenceDays.add(ConferenceDay.Companion.getAllDaysItem(getConfig().getConferenceId(), getConfig().t(R.string.day_all)));
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt(DAY_INDEX, mDayIndex);
    }

    @Override
    public void save() {
        // mDayIndex is used directly as a position in the list, where 0 is "all days".
        this.getEventOptions().setConferenceDay(mConferenceDays.get(mDayIndex));
    }

    @Override
    public void clear() {
        // Clearing selects element 0, which is always the "all days" entry created by resetDays.
        this.getEventOptions().setConferenceDay(mConferenceDays.get(0));
    }

    public EventOptions getEventOptions() {
        return (EventOptions) this.getOptions();
    }

}
