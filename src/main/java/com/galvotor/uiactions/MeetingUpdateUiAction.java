/*
 * Opens MeetingEditorActivity for an existing meeting by passing its id as the event_id extra.
 * Unlike the create action, it sends no invitee extras.
 */
package com.galvotor.uiactions;

import android.content.Intent;

import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MeetingEditorActivity;
import com.galvotor.db.models.Event;

public class MeetingUpdateUiAction extends UiAction {

    private Event meeting;

    public MeetingUpdateUiAction(BaseActivity activity, Event meeting) {
        super(activity);

        this.meeting = meeting;
    }

    @Override
    public void execute() {
        Intent meetingEditorIntent = new Intent(getActivity(), MeetingEditorActivity.class);
        // Only the id travels in the intent, not the Event object itself.
        meetingEditorIntent.putExtra("event_id", meeting.getId());
        getActivity().startActivity(meetingEditorIntent);
    }

    @Override
    public String getActionType() {
        return "MEETING_UPDATE";
    }
}
