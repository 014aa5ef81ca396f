/*
 * Fills a time slot row from the cursor's current row and hooks its check box to the retained task
 * fragment. A tap starts a create or delete task for this slot's unavailable entry, depending on
 * the box's new state.
 */
package com.galvotor.binders;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvotor.asynctasks.CreateUnavailableTimeSlotTask;
import com.galvotor.asynctasks.DeleteUnavailableTimeSlotTask;
import com.galvotor.config.Config;
import com.galvotor.db.models.MeetingTimeSlot;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.SyncTaskRetainedFragment;

/**
 * A meeting time slot row: its time range and a check box marking the slot as unavailable (checked) or
 * available; a change is sent to the server through the retained task fragment.
 */
public class MeetingTimeSlotDataBinder {

    private static final String TAG = "MeetingTimeSlotDataBinder";

    private SyncTaskRetainedFragment mSyncTaskFragment;
    private String mTimezone;

    public MeetingTimeSlotDataBinder(SyncTaskRetainedFragment syncTaskFragment, String timezone) {
        mSyncTaskFragment = syncTaskFragment;
        mTimezone = timezone;
    }

    public void bindListItem(View view, Cursor cursor) {
        final MeetingTimeSlot slot = new MeetingTimeSlot();
        slot.initFromRowSet(new AndroidDbRowSet(cursor));

        TextView timeRange = view.findViewById(android.R.id.text1);
        timeRange.setText(slot.getTimeRange(mTimezone));

        final CheckBox unavailable = view.findViewById(android.R.id.checkbox);
        // Clears any check change listener before setChecked, so restoring the saved state on a
        // recycled row fires none.
        unavailable.setOnCheckedChangeListener(null);
        // A nonzero unavailable id means the slot is already marked unavailable.
        unavailable.setChecked(slot.getUnavailableId() != 0);
        // A click listener reacts only to taps; it replaces the listener from the row's previous
        // bind and captures this row's slot.
        unavailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config config = mSyncTaskFragment.getBaseActivity().getConfig();
                // By the time the click listener runs, the box has already toggled, so isChecked
                // gives the new state.
                if (unavailable.isChecked()) {
                    mSyncTaskFragment.startTask(new CreateUnavailableTimeSlotTask(config, slot));
                } else {
                    mSyncTaskFragment.startTask(new DeleteUnavailableTimeSlotTask(config, slot));
                }
            }
        });
    }
}
