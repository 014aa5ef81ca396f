/*
 * Opens MeetingEditorActivity to create a meeting with one invitee. The invitee's id, type id,
 * display name and extra data, taken from the constructor, are passed as intent extras. No action
 * is queued here.
 */
package com.galvotor.uiactions;

import android.content.Intent;

import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MeetingEditorActivity;

public class MeetingCreateUiAction extends UiAction {

    private long toId;
    private int toTypeId;
    private String toDisplayValue;
    private String extraData;

    public MeetingCreateUiAction(BaseActivity activity, long toId, int toTypeId, String toDisplayValue, String extraData) {
        super(activity);

        this.toId = toId;
        this.toTypeId = toTypeId;
        this.toDisplayValue = toDisplayValue;
        this.extraData = extraData;
    }

    @Override
    public void execute() {
        Intent meetingEditorIntent = new Intent(getActivity(), MeetingEditorActivity.class);
        // The extras are sent under invitee_id, invitee_type_id, invitee_name and
        // invitee_extra_data. toId goes in as a long and toTypeId as an int, so the receiver must
        // read them with those types.
        meetingEditorIntent.putExtra("invitee_id", toId);
        meetingEditorIntent.putExtra("invitee_type_id", toTypeId);
        meetingEditorIntent.putExtra("invitee_name", toDisplayValue);
        meetingEditorIntent.putExtra("invitee_extra_data", extraData);
        getActivity().startActivity(meetingEditorIntent);
    }

    @Override
    public String getActionType() {
        return "MEETING_CREATE";
    }
}
