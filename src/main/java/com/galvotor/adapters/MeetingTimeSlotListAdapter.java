/*
 * Lists meeting time slots from a cursor grouped by date: each header is the long date of the
 * slot's start time, and each row is filled by MeetingTimeSlotDataBinder. The same timezone string
 * goes to the header formatting and to the binder, so headers and rows read dates in one zone.
 * Auto-requery is switched on in the base constructor call regardless of caller.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.binders.MeetingTimeSlotDataBinder;
import com.galvotor.db.models.MeetingTimeSlot;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.api.utils.DateUtils;

public class MeetingTimeSlotListAdapter extends BaseCursorAdapter {

    private static final String TAG = "MeetingTimeSlotListAdapter";

    private String                      timezone;
    private MeetingTimeSlotDataBinder   dataBinder;

    public MeetingTimeSlotListAdapter(Context context, Cursor c, int flags,
                                      SyncTaskRetainedFragment syncRetainedFragment, String timezone) {
        super(context, c, flags, true);
        this.timezone = timezone;
        dataBinder = new MeetingTimeSlotDataBinder(syncRetainedFragment, timezone);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        // The row is loaded into a full MeetingTimeSlot model only to read its start value, an
        // XML-style time that DateUtils formats in the stored timezone.
        MeetingTimeSlot timeSlot = new MeetingTimeSlot();
        timeSlot.initFromRowSet(new AndroidDbRowSet(cursor));
        return DateUtils.getLongDateFromXmlTime(timeSlot.start, timezone);
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        dataBinder.bindListItem(view, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_meeting_time_slot, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_meeting_time_slot_with_header, parent, false);

        // section headers aren't clickable, disable clicks
        view.findViewById(R.id.meeting_time_slot_header).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // noop
            }
        });

        return view;
    }

    @Override
    public void bindSectionHeaderView(View sectionHeader, Context context, Cursor cursor) {
        setupHeader(cursor, sectionHeader);
    }

    /**
     * Shared by bindSectionHeaderView; being public, it can fill any view containing the
     * meeting_time_slot_header text view from the cursor's current row.
     */
    public void setupHeader(Cursor cursor, View header) {
        TextView headerText = header.findViewById(R.id.meeting_time_slot_header);
        headerText.setText(getSectionHeaderValue(cursor));
    }

}
